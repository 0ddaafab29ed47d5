/*
 * Builds a sample CDK app from command-line folders and synthesizes it into cdk.out. A bucket
 * behind a CloudFront distribution is filled by a NodejsBuild made from the given asset folders. A
 * SOCI index is built for a Docker image made from the first argument.
 */
package io.github.vellefen.deploy.time.build;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import software.amazon.awscdk.App;
import software.amazon.awscdk.AppProps;
import software.amazon.awscdk.Stack;
import software.amazon.awscdk.services.cloudfront.BehaviorOptions;
import software.amazon.awscdk.services.cloudfront.Distribution;
import software.amazon.awscdk.services.cloudfront.origins.S3BucketOrigin;
import software.amazon.awscdk.services.ecr.assets.DockerImageAsset;
import software.amazon.awscdk.services.s3.Bucket;

/**
 * Example CDK app: a bucket served by CloudFront and filled by a NodejsBuild at deploy time, and a
 * SOCI index for a Docker image asset. Arguments: a folder holding a Dockerfile, then one or more
 * asset folders; the build works in the first asset folder and deploys its dist folder.
 */
public final class ExampleApp {
    public static void main(final String[] args) {
        // At least the Dockerfile folder and one asset folder are required; otherwise the program
        // exits with status 2 before any construct is made.
        if (args.length < 2) {
            System.err.println("usage: ExampleApp DOCKERFILE_FOLDER ASSET_FOLDER [ASSET_FOLDER...]");
            System.exit(2);
        }
        // Made absolute so that the path printed at the end is the full location of the output.
        final Path outdir = Paths.get("cdk.out").toAbsolutePath();
        final App app = new App(AppProps.builder().outdir(outdir.toString()).build());
        final Stack stack = new Stack(app, "DeployTimeBuildExample");

        final Bucket bucket = new Bucket(stack, "Bucket");
        final Distribution distribution = Distribution.Builder.create(stack, "Distribution")
                .defaultBehavior(BehaviorOptions.builder().origin(S3BucketOrigin.withOriginAccessControl(bucket)).build())
                .build();

        final List<AssetConfig> assets = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            // Normalizing first makes getFileName return the folder's own name: "web/." becomes
            // ".../web" and extracts to "web", where the raw path would give ".".
            final Path folder = Paths.get(args[i]).toAbsolutePath().normalize();
            assets.add(AssetConfig.builder().path(folder.toString()).extractPath(folder.getFileName().toString()).build());
        }
        // The working directory is the first asset's extract folder, so the build runs where the
        // first argument's contents were unzipped.
        NodejsBuild.Builder.create(stack, "Frontend")
                .assets(assets)
                .workingDirectory(assets.get(0).getExtractPath())
                .outputSourceDirectory("dist")
                .destinationBucket(bucket)
                .distribution(distribution)
                .buildEnvironment(Map.of("SITE_DOMAIN", distribution.getDistributionDomainName()))
                .build();

        final DockerImageAsset image = DockerImageAsset.Builder.create(stack, "Image")
                .directory(Paths.get(args[0]).toAbsolutePath().toString())
                .build();
        // The index targets the repository and tag that the image asset is pushed to.
        SociIndexBuild.fromDockerImageAsset(stack, "SociIndex", image);

        // Writes the cloud assembly, including the staged assets, into outdir.
        app.synth();
        System.out.println("Synthesized stack " + stack.getStackName() + " to " + outdir);
    }
}
