package io.github.vellefen.deploy.time.build;

/**
 * The construct's behaviour runs in the jsii module. This class forwards to the kernel, and
 * IGrantable lets it be passed wherever a grantee is expected.
 */
@software.amazon.jsii.Jsii(module = $Module.class, fqn = "@vellefen/deploy-time-build.NodejsBuild")
public class NodejsBuild extends software.constructs.Construct implements software.amazon.awscdk.services.iam.IGrantable {

    /**
     * This constructor wraps an object that already exists in the kernel. It creates nothing new.
     */
    protected NodejsBuild(final software.amazon.jsii.JsiiObjectRef objRef) {
        super(objRef);
    }

    protected NodejsBuild(final software.amazon.jsii.JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    public NodejsBuild(@org.jetbrains.annotations.NotNull final software.constructs.Construct scope, @org.jetbrains.annotations.NotNull final java.lang.String id, @org.jetbrains.annotations.NotNull final NodejsBuildProps props) {
        // JSII mode defers creation. createNewObject then builds the kernel-side object from these
        // arguments, and a null argument fails here with a NullPointerException before anything is
        // created.
        super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
        software.amazon.jsii.JsiiEngine.getInstance().createNewObject(this, new Object[] { java.util.Objects.requireNonNull(scope, "scope is required"), java.util.Objects.requireNonNull(id, "id is required"), java.util.Objects.requireNonNull(props, "props is required") });
    }

    /**
     * The principal to grant permissions to.
     */
    @org.jetbrains.annotations.NotNull
    public software.amazon.awscdk.services.iam.IPrincipal getGrantPrincipal() {
        // The principal is fetched from the kernel on every call, not cached.
        return software.amazon.jsii.Kernel.get(this, "grantPrincipal", software.amazon.jsii.NativeType.forClass(software.amazon.awscdk.services.iam.IPrincipal.class));
    }

    /**
     * A fluent builder for {@link io.github.vellefen.deploy.time.build.NodejsBuild}.
     */
    public static final class Builder implements software.amazon.jsii.Builder<io.github.vellefen.deploy.time.build.NodejsBuild> {
        /**
         * The props builder collects values across setter calls. Required fields are checked only
         * when build() runs.
         */
        private final software.constructs.Construct scope;
        private final java.lang.String id;
        private final NodejsBuildProps.Builder props;

        /**
         * @param scope Defines the scope in which this resource is defined.
         * @param id Defines the id of this resource.
         */
        public static Builder create(final software.constructs.Construct scope, final java.lang.String id) {
            return new Builder(scope, id);
        }

        private Builder(final software.constructs.Construct scope, final java.lang.String id) {
            this.scope = scope;
            this.id = id;
            // Each construct Builder gets its own props builder, so two Builders never share
            // settings.
            this.props = new NodejsBuildProps.Builder();
        }

        /**
         * @param assets The asset configurations.
         */
        public Builder assets(final java.util.List<? extends io.github.vellefen.deploy.time.build.AssetConfig> assets) {
            this.props.assets(assets);
            return this;
        }

        /**
         * @param destinationBucket The destination bucket for the built assets.
         */
        public Builder destinationBucket(final software.amazon.awscdk.services.s3.IBucket destinationBucket) {
            this.props.destinationBucket(destinationBucket);
            return this;
        }

        /**
         * @param outputSourceDirectory The source directory from which to duplicate build assets.
         */
        public Builder outputSourceDirectory(final java.lang.String outputSourceDirectory) {
            this.props.outputSourceDirectory(outputSourceDirectory);
            return this;
        }

        /**
         * @param buildCommands The commands to run to build the assets.
         */
        public Builder buildCommands(final java.util.List<java.lang.String> buildCommands) {
            this.props.buildCommands(buildCommands);
            return this;
        }

        /**
         * @param buildEnvironment The environment variables to pass to the build step.
         */
        public Builder buildEnvironment(final java.util.Map<java.lang.String, java.lang.String> buildEnvironment) {
            this.props.buildEnvironment(buildEnvironment);
            return this;
        }

        /**
         * @param destinationKeyPrefix The object key prefix for the built assets.
         */
        public Builder destinationKeyPrefix(final java.lang.String destinationKeyPrefix) {
            this.props.destinationKeyPrefix(destinationKeyPrefix);
            return this;
        }

        /**
         * @param distribution The distribution for invalidation.
         */
        public Builder distribution(final software.amazon.awscdk.services.cloudfront.IDistribution distribution) {
            this.props.distribution(distribution);
            return this;
        }

        /**
         * @param excludeCommonFiles Whether to exclude common files from source assets.
         */
        public Builder excludeCommonFiles(final java.lang.Boolean excludeCommonFiles) {
            this.props.excludeCommonFiles(excludeCommonFiles);
            return this;
        }

        /**
         * @param nodejsVersion The NodeJS version to build with.
         */
        public Builder nodejsVersion(final java.lang.Number nodejsVersion) {
            this.props.nodejsVersion(nodejsVersion);
            return this;
        }

        /**
         * @param outputEnvFile Output an .env file to the builder container.
         */
        public Builder outputEnvFile(final java.lang.Boolean outputEnvFile) {
            this.props.outputEnvFile(outputEnvFile);
            return this;
        }

        /**
         * @param workingDirectory The working directory relative to the asset folder.
         */
        public Builder workingDirectory(final java.lang.String workingDirectory) {
            this.props.workingDirectory(workingDirectory);
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link NodejsBuild}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        public io.github.vellefen.deploy.time.build.NodejsBuild build() {
            // props.build() throws if assets, destinationBucket or outputSourceDirectory is unset,
            // so the construct is never created with incomplete props.
            return new io.github.vellefen.deploy.time.build.NodejsBuild(
                this.scope,
                this.id,
                this.props.build()
            );
        }
    }
}
