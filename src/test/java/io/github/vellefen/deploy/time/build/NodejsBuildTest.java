/*
 * Synthesizes NodejsBuild stacks and checks the CloudFormation output. TemplateText renders the
 * template's buildspec and its deploy-time StartBuild call as JSON, and ref produces the same
 * ${LogicalId} text that a Ref renders to, so expected commands can be written as plain strings.
 * Other tests inspect the staged asset folders in cdk.out and the IAM policy attached to the build
 * role.
 */
package io.github.vellefen.deploy.time.build;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import software.amazon.awscdk.App;
import software.amazon.awscdk.AppProps;
import software.amazon.awscdk.CfnElement;
import software.amazon.awscdk.Stack;
import software.amazon.awscdk.assertions.Match;
import software.amazon.awscdk.assertions.Template;
import software.amazon.awscdk.services.cloudfront.BehaviorOptions;
import software.amazon.awscdk.services.cloudfront.Distribution;
import software.amazon.awscdk.services.cloudfront.origins.S3BucketOrigin;
import software.amazon.awscdk.services.s3.Bucket;
import software.constructs.IConstruct;

class NodejsBuildTest {
    /**
     * A fresh temp folder for each test; the stack's cdk.out lives inside it so that staged assets
     * can be opened.
     */
    @TempDir
    Path dir;
    Path app;
    Stack stack;
    Bucket bucket;

    /**
     * Creates a minimal package with a node_modules entry, whose presence in the staged copy shows
     * whether common files were excluded.
     */
    @BeforeEach
    void setUp() throws IOException {
        app = Files.createDirectories(dir.resolve("app"));
        Files.writeString(app.resolve("package.json"), "{}");
        Files.writeString(Files.createDirectories(app.resolve("node_modules/left-pad")).resolve("index.js"), "");
        stack = new Stack(new App(AppProps.builder().outdir(dir.resolve("cdk.out").toString()).build()), "Test");
        bucket = new Bucket(stack, "Site");
    }

    /**
     * Gives the logical id of the construct's default CloudFormation resource, wrapped as ${...},
     * which matches TemplateText's rendering of a Ref to it.
     */
    private static String ref(final IConstruct construct) {
        return "${" + Stack.of(construct).getLogicalId((CfnElement) construct.getNode().getDefaultChild()) + "}";
    }

    /**
     * Sets every option and checks the resulting build phase command by command, then checks that
     * the deploy-time start uses the same buildspec and environment.
     */
    @Test
    void buildsEveryAssetWithEveryOptionAndStartsOnDeploy() throws IOException {
        final Path shared = Files.createDirectories(dir.resolve("shared"));
        Files.writeString(shared.resolve("theme.css"), "");
        final Bucket api = new Bucket(stack, "Api");
        final Distribution distribution = Distribution.Builder.create(stack, "Cdn")
                .defaultBehavior(BehaviorOptions.builder().origin(S3BucketOrigin.withOriginAccessControl(bucket)).build())
                .build();

        NodejsBuild.Builder.create(stack, "Frontend")
                .assets(List.of(
                        AssetConfig.builder().path(app.toString()).extractPath("app").build(),
                        AssetConfig.builder().path(shared.toString()).extractPath("lib/shared").build()))
                .destinationBucket(bucket)
                .outputSourceDirectory("build")
                .buildCommands(List.of("npm install", "npm run build:prod"))
                .buildEnvironment(Map.of("API_BUCKET", api.getBucketName()))
                .destinationKeyPrefix("site")
                .distribution(distribution)
                .excludeCommonFiles(true)
                .nodejsVersion(18)
                .outputEnvFile(true)
                .workingDirectory("app")
                .build();

        final Template template = Template.fromStack(stack);
        final JsonNode buildSpec = TemplateText.buildSpec(template);
        assertEquals(18, buildSpec.at("/phases/install/runtime-versions/nodejs").asInt());
        final List<String> commands = TemplateText.buildCommands(buildSpec);
        // The first asset's command creates its extract folder, copies the zip to /tmp/asset0.zip
        // and unzips it there; the S3 location is only matched, because it carries a content hash.
        assertTrue(commands.get(0).matches("mkdir -p \"\\$CODEBUILD_SRC_DIR/app\" && aws s3 cp s3://\\S+\\.zip /tmp/asset0\\.zip && unzip -q -o /tmp/asset0\\.zip -d \"\\$CODEBUILD_SRC_DIR/app\""), commands.get(0));
        assertTrue(commands.get(1).endsWith(" -d \"$CODEBUILD_SRC_DIR/lib/shared\""), commands.get(1));
        // After the two extract commands: change into the working directory, write the env file
        // (because outputEnvFile is set), run the build commands in their given order, sync the
        // output folder to the key prefix and invalidate the same prefix on the distribution.
        assertEquals(List.of(
                "cd \"$CODEBUILD_SRC_DIR/app\"",
                "echo \"API_BUCKET=$API_BUCKET\" >> .env",
                "npm install",
                "npm run build:prod",
                "aws s3 sync \"build\" s3://" + ref(bucket) + "/site",
                "aws cloudfront create-invalidation --distribution-id " + ref(distribution) + " --paths \"/site/*\""),
                commands.subList(2, commands.size()));

        // The override must equal the template's own buildspec, and the environment override
        // carries API_BUCKET as PLAINTEXT with the Api bucket's Ref as its value.
        final JsonNode startBuild = TemplateText.startBuild(template);
        assertEquals(buildSpec, TemplateText.parse(startBuild.get("buildspecOverride").asText()));
        assertEquals(TemplateText.parse("[{\"name\":\"API_BUCKET\",\"value\":\"" + ref(api) + "\",\"type\":\"PLAINTEXT\"}]"),
                startBuild.get("environmentVariablesOverride"));
    }

    /**
     * Runs once with excludeCommonFiles unset and once with it false; each run gets its own app
     * and out folder ("cdk.out.null", "cdk.out.false") so the staged assets stay apart.
     */
    @Test
    void defaultsLeaveCommonFilesOutOfTheAsset() {
        // Captures the 64-hex-character asset hash from the S3 key in the copy command; CDK stages
        // that asset as the folder asset.<hash>.
        final Pattern assetHash = Pattern.compile("/([0-9a-f]{64})\\.zip");
        for (final Boolean exclude : new Boolean[] { null, false }) {
            final Path out = dir.resolve("cdk.out." + exclude);
            final Stack stack = new Stack(new App(AppProps.builder().outdir(out.toString()).build()), "Test");
            final Bucket site = new Bucket(stack, "Site");
            NodejsBuild.Builder.create(stack, "Frontend")
                    .assets(List.of(AssetConfig.builder().path(app.toString()).build()))
                    .destinationBucket(site)
                    .outputSourceDirectory("dist")
                    .excludeCommonFiles(exclude)
                    .build();
            final JsonNode buildSpec = TemplateText.buildSpec(Template.fromStack(stack));
            final List<String> commands = TemplateText.buildCommands(buildSpec);
            final Matcher hash = assetHash.matcher(commands.get(0));
            assertTrue(hash.find(), commands.get(0));
            final Path staged = out.resolve("asset." + hash.group(1));
            assertTrue(Files.exists(staged.resolve("package.json")));
            // exclude != null is true only for false, so node_modules must be staged when
            // exclusion is off and left out when the option is unset.
            assertEquals(exclude != null, Files.exists(staged.resolve("node_modules")), "node_modules staged with excludeCommonFiles " + exclude);
            if (exclude == null) {
                // Unset options fall back to Node.js 20, npm ci, then npm run build, with the
                // output synced to the bucket root.
                assertEquals(20, buildSpec.at("/phases/install/runtime-versions/nodejs").asInt());
                assertEquals(List.of(
                        "cd \"$CODEBUILD_SRC_DIR\"",
                        "npm ci",
                        "npm run build",
                        "aws s3 sync \"dist\" s3://" + ref(site) + "/"),
                        commands.subList(1, commands.size()));
                // With no extractPath, the asset is unzipped straight into the source root instead
                // of a subfolder.
                assertFalse(commands.get(0).contains(" -d \"$CODEBUILD_SRC_DIR/"), commands.get(0));
            }
        }
    }

    /**
     * Granting to the build construct must land on the CodeBuild project's service role.
     */
    @Test
    void grantsGoToTheBuildRole() {
        final NodejsBuild build = NodejsBuild.Builder.create(stack, "Frontend")
                .assets(List.of(AssetConfig.builder().path(app.toString()).build()))
                .destinationBucket(bucket)
                .outputSourceDirectory("dist")
                .build();
        final Bucket data = new Bucket(stack, "Data");
        data.grantRead(build);

        final Template template = Template.fromStack(stack);
        // ServiceRole is a GetAtt of [roleLogicalId, "Arn"], so element 0 is the role's logical id
        // that the policy's Roles must Ref.
        final Object role = ((Map<?, ?>) TemplateText.properties(template, "AWS::CodeBuild::Project").get("ServiceRole")).get("Fn::GetAtt");
        template.hasResourceProperties("AWS::IAM::Policy", Map.of(
                "Roles", List.of(Map.of("Ref", ((List<?>) role).get(0))),
                "PolicyDocument", Map.of("Statement", Match.arrayWith(List.of(Match.objectLike(Map.of(
                        "Action", List.of("s3:GetObject*", "s3:GetBucket*", "s3:List*"),
                        "Resource", Match.arrayWith(List.of(Map.of("Fn::GetAtt", List.of(stack.getLogicalId((CfnElement) data.getNode().getDefaultChild()), "Arn")))))))))));
    }

    /**
     * Leaves out outputSourceDirectory and checks that the builder fails with its message and that
     * no "Frontend" child was added to the stack.
     */
    @Test
    void missingRequiredPropFailsBeforeAnythingIsCreated() {
        final NullPointerException error = assertThrows(NullPointerException.class, () -> NodejsBuild.Builder.create(stack, "Frontend")
                .assets(List.of(AssetConfig.builder().path(app.toString()).build()))
                .destinationBucket(bucket)
                .build());
        assertEquals("outputSourceDirectory is required", error.getMessage());
        assertNull(stack.getNode().tryFindChild("Frontend"));
    }
}
