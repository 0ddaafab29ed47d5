/*
 * Synthesizes SociIndexBuild stacks and checks the CodeBuild project, its build commands, its IAM
 * policy and the deploy-time StartBuild call. The commands are read through TemplateText, which
 * renders the ECR image URI from its pseudo-parameters as ${...} text.
 */
package io.github.vellefen.deploy.time.build;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;


import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import software.amazon.awscdk.App;
import software.amazon.awscdk.AppProps;
import software.amazon.awscdk.Stack;
import software.amazon.awscdk.assertions.Match;
import software.amazon.awscdk.assertions.Template;
import software.amazon.awscdk.services.ecr.Repository;
import software.amazon.awscdk.services.ecr.assets.DockerImageAsset;

@SuppressWarnings("deprecation")
class SociIndexBuildTest {
    @TempDir
    Path dir;
    Stack stack;

    @BeforeEach
    void setUp() {
        stack = new Stack(new App(AppProps.builder().outdir(dir.resolve("cdk.out").toString()).build()), "Test");
    }

    @Test
    void indexesTheTaggedImageAndStartsOnDeploy() {
        // The repository is imported by name, so the URI and the policy resource are built from
        // "web" and the stack's account and region.
        SociIndexBuild.Builder.create(stack, "Index")
                .repository(Repository.fromRepositoryName(stack, "Repo", "web"))
                .imageTag("v7")
                .build();

        final Template template = Template.fromStack(stack);
        // The test requires the CodeBuild project to run in privileged mode.
        template.hasResourceProperties("AWS::CodeBuild::Project", Map.of("Environment", Match.objectLike(Map.of("PrivilegedMode", true))));
        // The rendered URI: the account, region and URL suffix, then the repository "web" and the
        // tag "v7".
        final String image = "${AWS::AccountId}.dkr.ecr.${AWS::Region}.${AWS::URLSuffix}/web:v7";
        // The commands take an ECR password once, pull the image with ctr, create the index, then
        // push it with soci using that password.
        assertEquals(List.of(
                "PASSWORD=$(aws ecr get-login-password)",
                "ctr image pull --user \"AWS:$PASSWORD\" " + image,
                "soci create " + image,
                "soci push --user \"AWS:$PASSWORD\" " + image),
                TemplateText.buildCommands(TemplateText.buildSpec(template)));
        // The pull and push actions must be scoped to the repository's ARN, which ends in
        // ":repository/web", while GetAuthorizationToken sits in its own statement.
        template.hasResourceProperties("AWS::IAM::Policy", Map.of("PolicyDocument", Map.of("Statement", Match.arrayWith(List.of(
                Match.objectLike(Map.of(
                        "Action", Match.arrayWith(List.of("ecr:GetDownloadUrlForLayer", "ecr:BatchGetImage", "ecr:InitiateLayerUpload", "ecr:PutImage")),
                        "Resource", Match.objectLike(Map.of("Fn::Join", List.of("", Match.arrayWith(List.of(":repository/web"))))))),
                Match.objectLike(Map.of("Action", "ecr:GetAuthorizationToken")))))));
        // The start call overrides the project with the same buildspec the template holds.
        assertEquals(TemplateText.buildSpec(template), TemplateText.parse(TemplateText.startBuild(template).get("buildspecOverride").asText()));
    }

    @Test
    void missingRepositoryFailsBeforeAnythingIsCreated() {
        // Only the tag is set, so the builder fails on the missing repository.
        final NullPointerException error = assertThrows(NullPointerException.class,
                () -> SociIndexBuild.Builder.create(stack, "Index").imageTag("v7").build());
        assertEquals("repository is required", error.getMessage());
    }

    @Test
    void indexesTheImageOfADockerImageAsset() throws IOException {
        final Path context = Files.createDirectories(dir.resolve("image"));
        Files.writeString(context.resolve("Dockerfile"), "FROM scratch\n");
        final DockerImageAsset asset = DockerImageAsset.Builder.create(stack, "Image").directory(context.toString()).build();

        final SociIndexBuild index = SociIndexBuild.fromDockerImageAsset(stack, "Index", asset);

        // The factory adds the index under the given id in the given scope.
        assertEquals(index, stack.getNode().findChild("Index"));
        // The asset's repository name as it renders in the template, with the asset's own image
        // tag; the "soci create" command is third in the build phase.
        final String image = "${AWS::AccountId}.dkr.ecr.${AWS::Region}.${AWS::URLSuffix}/cdk-hnb659fds-container-assets-${AWS::AccountId}-${AWS::Region}:" + asset.getImageTag();
        assertEquals("soci create " + image, TemplateText.buildCommands(TemplateText.buildSpec(Template.fromStack(stack))).get(2));
    }
}
