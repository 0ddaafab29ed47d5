package io.github.vellefen.deploy.time.build;

/**
 * Struct passed to NodejsBuild. getAssets, getDestinationBucket and getOutputSourceDirectory are
 * required, and every other property defaults to null.
 */
@software.amazon.jsii.Jsii(module = $Module.class, fqn = "@vellefen/deploy-time-build.NodejsBuildProps")
@software.amazon.jsii.Jsii.Proxy(NodejsBuildProps.Jsii$Proxy.class)
public interface NodejsBuildProps extends software.amazon.jsii.JsiiSerializable {

    /**
     * The asset configurations.
     */
    @org.jetbrains.annotations.NotNull
    java.util.List<AssetConfig> getAssets();

    /**
     * The destination bucket for the built assets.
     */
    @org.jetbrains.annotations.NotNull
    software.amazon.awscdk.services.s3.IBucket getDestinationBucket();

    /**
     * The source directory from which to duplicate build assets.
     */
    @org.jetbrains.annotations.NotNull
    java.lang.String getOutputSourceDirectory();

    /**
     * The commands to run to build the assets.
     */
    @org.jetbrains.annotations.Nullable
    default java.util.List<java.lang.String> getBuildCommands() {
        // Null means the option is unset. Getters like this one return null unless Jsii$Proxy
        // supplies a value.
        return null;
    }

    /**
     * The environment variables to pass to the build step.
     */
    @org.jetbrains.annotations.Nullable
    default java.util.Map<java.lang.String, java.lang.String> getBuildEnvironment() {
        return null;
    }

    /**
     * The object key prefix for the built assets.
     */
    @org.jetbrains.annotations.Nullable
    default java.lang.String getDestinationKeyPrefix() {
        return null;
    }

    /**
     * The distribution for invalidation.
     */
    @org.jetbrains.annotations.Nullable
    default software.amazon.awscdk.services.cloudfront.IDistribution getDistribution() {
        return null;
    }

    /**
     * Whether to exclude common files from source assets.
     */
    @org.jetbrains.annotations.Nullable
    default java.lang.Boolean getExcludeCommonFiles() {
        return null;
    }

    /**
     * The NodeJS version to build with.
     */
    @org.jetbrains.annotations.Nullable
    default java.lang.Number getNodejsVersion() {
        return null;
    }

    /**
     * Output an .env file to the builder container.
     */
    @org.jetbrains.annotations.Nullable
    default java.lang.Boolean getOutputEnvFile() {
        return null;
    }

    /**
     * The working directory relative to the asset folder.
     */
    @org.jetbrains.annotations.Nullable
    default java.lang.String getWorkingDirectory() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link NodejsBuildProps}
     */
    static Builder builder() {
        return new Builder();
    }

    /**
     * A builder for {@link NodejsBuildProps}
     */
    final class Builder implements software.amazon.jsii.Builder<NodejsBuildProps> {
        /**
         * These fields are package-private for Jsii$Proxy. No setter validates anything; required
         * fields are checked only in the Jsii$Proxy builder constructor.
         */
        java.util.List<AssetConfig> assets;
        software.amazon.awscdk.services.s3.IBucket destinationBucket;
        java.lang.String outputSourceDirectory;
        java.util.List<java.lang.String> buildCommands;
        java.util.Map<java.lang.String, java.lang.String> buildEnvironment;
        java.lang.String destinationKeyPrefix;
        software.amazon.awscdk.services.cloudfront.IDistribution distribution;
        java.lang.Boolean excludeCommonFiles;
        java.lang.Number nodejsVersion;
        java.lang.Boolean outputEnvFile;
        java.lang.String workingDirectory;

        /**
         * Sets the value of {@link NodejsBuildProps#getAssets}
         * @param assets The asset configurations. This parameter is required.
         * @return {@code this}
         */
        @SuppressWarnings("unchecked")
        public Builder assets(java.util.List<? extends AssetConfig> assets) {
            // The unchecked cast lets a list of an AssetConfig subtype be stored without copying.
            // The same list object ends up in the built props.
            this.assets = (java.util.List<io.github.vellefen.deploy.time.build.AssetConfig>)assets;
            return this;
        }

        /**
         * Sets the value of {@link NodejsBuildProps#getDestinationBucket}
         * @param destinationBucket The destination bucket for the built assets. This parameter is required.
         * @return {@code this}
         */
        public Builder destinationBucket(software.amazon.awscdk.services.s3.IBucket destinationBucket) {
            this.destinationBucket = destinationBucket;
            return this;
        }

        /**
         * Sets the value of {@link NodejsBuildProps#getOutputSourceDirectory}
         * @param outputSourceDirectory The source directory from which to duplicate build assets. This parameter is required.
         * @return {@code this}
         */
        public Builder outputSourceDirectory(java.lang.String outputSourceDirectory) {
            this.outputSourceDirectory = outputSourceDirectory;
            return this;
        }

        /**
         * Sets the value of {@link NodejsBuildProps#getBuildCommands}
         * @param buildCommands The commands to run to build the assets.
         * @return {@code this}
         */
        public Builder buildCommands(java.util.List<java.lang.String> buildCommands) {
            // The list and map setters keep the caller's object by reference, so later edits to it
            // show through built instances.
            this.buildCommands = buildCommands;
            return this;
        }

        /**
         * Sets the value of {@link NodejsBuildProps#getBuildEnvironment}
         * @param buildEnvironment The environment variables to pass to the build step.
         * @return {@code this}
         */
        public Builder buildEnvironment(java.util.Map<java.lang.String, java.lang.String> buildEnvironment) {
            this.buildEnvironment = buildEnvironment;
            return this;
        }

        /**
         * Sets the value of {@link NodejsBuildProps#getDestinationKeyPrefix}
         * @param destinationKeyPrefix The object key prefix for the built assets.
         * @return {@code this}
         */
        public Builder destinationKeyPrefix(java.lang.String destinationKeyPrefix) {
            this.destinationKeyPrefix = destinationKeyPrefix;
            return this;
        }

        /**
         * Sets the value of {@link NodejsBuildProps#getDistribution}
         * @param distribution The distribution for invalidation.
         * @return {@code this}
         */
        public Builder distribution(software.amazon.awscdk.services.cloudfront.IDistribution distribution) {
            this.distribution = distribution;
            return this;
        }

        /**
         * Sets the value of {@link NodejsBuildProps#getExcludeCommonFiles}
         * @param excludeCommonFiles Whether to exclude common files from source assets.
         * @return {@code this}
         */
        public Builder excludeCommonFiles(java.lang.Boolean excludeCommonFiles) {
            this.excludeCommonFiles = excludeCommonFiles;
            return this;
        }

        /**
         * Sets the value of {@link NodejsBuildProps#getNodejsVersion}
         * @param nodejsVersion The NodeJS version to build with.
         * @return {@code this}
         */
        public Builder nodejsVersion(java.lang.Number nodejsVersion) {
            // Any Number subtype is accepted as given. Equality later compares the boxed type too,
            // so Integer 18 and Long 18 count as different.
            this.nodejsVersion = nodejsVersion;
            return this;
        }

        /**
         * Sets the value of {@link NodejsBuildProps#getOutputEnvFile}
         * @param outputEnvFile Output an .env file to the builder container.
         * @return {@code this}
         */
        public Builder outputEnvFile(java.lang.Boolean outputEnvFile) {
            this.outputEnvFile = outputEnvFile;
            return this;
        }

        /**
         * Sets the value of {@link NodejsBuildProps#getWorkingDirectory}
         * @param workingDirectory The working directory relative to the asset folder.
         * @return {@code this}
         */
        public Builder workingDirectory(java.lang.String workingDirectory) {
            this.workingDirectory = workingDirectory;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link NodejsBuildProps}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        public NodejsBuildProps build() {
            // Throws NullPointerException from the Jsii$Proxy constructor when a required field is
            // missing.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link NodejsBuildProps}
     */
    final class Jsii$Proxy extends software.amazon.jsii.JsiiObject implements NodejsBuildProps {
        private final java.util.List<AssetConfig> assets;
        private final software.amazon.awscdk.services.s3.IBucket destinationBucket;
        private final java.lang.String outputSourceDirectory;
        private final java.util.List<java.lang.String> buildCommands;
        private final java.util.Map<java.lang.String, java.lang.String> buildEnvironment;
        private final java.lang.String destinationKeyPrefix;
        private final software.amazon.awscdk.services.cloudfront.IDistribution distribution;
        private final java.lang.Boolean excludeCommonFiles;
        private final java.lang.Number nodejsVersion;
        private final java.lang.Boolean outputEnvFile;
        private final java.lang.String workingDirectory;

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final Builder builder) {
            super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
            // Required fields are checked in this order, so the message names the first one
            // missing: assets, then destinationBucket, then outputSourceDirectory.
            this.assets = java.util.Objects.requireNonNull(builder.assets, "assets is required");
            this.destinationBucket = java.util.Objects.requireNonNull(builder.destinationBucket, "destinationBucket is required");
            this.outputSourceDirectory = java.util.Objects.requireNonNull(builder.outputSourceDirectory, "outputSourceDirectory is required");
            // Optional fields are copied as they are, and null stays null.
            this.buildCommands = builder.buildCommands;
            this.buildEnvironment = builder.buildEnvironment;
            this.destinationKeyPrefix = builder.destinationKeyPrefix;
            this.distribution = builder.distribution;
            this.excludeCommonFiles = builder.excludeCommonFiles;
            this.nodejsVersion = builder.nodejsVersion;
            this.outputEnvFile = builder.outputEnvFile;
            this.workingDirectory = builder.workingDirectory;
        }

    /**
     * Constructor that initializes the object based on literal property values passed by the {@link software.amazon.jsii.JsiiObjectRef}.
     */
        protected Jsii$Proxy(final software.amazon.jsii.JsiiObjectRef objRef) {
            // This path reads every property from the kernel and does not apply the requireNonNull
            // checks that the builder path does.
            super(objRef);
            this.assets = software.amazon.jsii.Kernel.get(this, "assets", software.amazon.jsii.NativeType.listOf(software.amazon.jsii.NativeType.forClass(AssetConfig.class)));
            this.destinationBucket = software.amazon.jsii.Kernel.get(this, "destinationBucket", software.amazon.jsii.NativeType.forClass(software.amazon.awscdk.services.s3.IBucket.class));
            this.outputSourceDirectory = software.amazon.jsii.Kernel.get(this, "outputSourceDirectory", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
            this.buildCommands = software.amazon.jsii.Kernel.get(this, "buildCommands", software.amazon.jsii.NativeType.listOf(software.amazon.jsii.NativeType.forClass(java.lang.String.class)));
            this.buildEnvironment = software.amazon.jsii.Kernel.get(this, "buildEnvironment", software.amazon.jsii.NativeType.mapOf(software.amazon.jsii.NativeType.forClass(java.lang.String.class)));
            this.destinationKeyPrefix = software.amazon.jsii.Kernel.get(this, "destinationKeyPrefix", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
            this.distribution = software.amazon.jsii.Kernel.get(this, "distribution", software.amazon.jsii.NativeType.forClass(software.amazon.awscdk.services.cloudfront.IDistribution.class));
            this.excludeCommonFiles = software.amazon.jsii.Kernel.get(this, "excludeCommonFiles", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.nodejsVersion = software.amazon.jsii.Kernel.get(this, "nodejsVersion", software.amazon.jsii.NativeType.forClass(java.lang.Number.class));
            this.outputEnvFile = software.amazon.jsii.Kernel.get(this, "outputEnvFile", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class));
            this.workingDirectory = software.amazon.jsii.Kernel.get(this, "workingDirectory", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
        }

        @Override
        public final java.util.List<AssetConfig> getAssets() {
            return this.assets;
        }

        @Override
        public final software.amazon.awscdk.services.s3.IBucket getDestinationBucket() {
            return this.destinationBucket;
        }

        @Override
        public final java.lang.String getOutputSourceDirectory() {
            return this.outputSourceDirectory;
        }

        @Override
        public final java.util.List<java.lang.String> getBuildCommands() {
            return this.buildCommands;
        }

        @Override
        public final java.util.Map<java.lang.String, java.lang.String> getBuildEnvironment() {
            return this.buildEnvironment;
        }

        @Override
        public final java.lang.String getDestinationKeyPrefix() {
            return this.destinationKeyPrefix;
        }

        @Override
        public final software.amazon.awscdk.services.cloudfront.IDistribution getDistribution() {
            return this.distribution;
        }

        @Override
        public final java.lang.Boolean getExcludeCommonFiles() {
            return this.excludeCommonFiles;
        }

        @Override
        public final java.lang.Number getNodejsVersion() {
            return this.nodejsVersion;
        }

        @Override
        public final java.lang.Boolean getOutputEnvFile() {
            return this.outputEnvFile;
        }

        @Override
        public final java.lang.String getWorkingDirectory() {
            return this.workingDirectory;
        }

        @Override
        public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
            final com.fasterxml.jackson.databind.ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;

            final com.fasterxml.jackson.databind.node.ObjectNode data = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            // The three required properties are written unconditionally, with no null test.
            data.set("assets", om.valueToTree(this.getAssets()));
            data.set("destinationBucket", om.valueToTree(this.getDestinationBucket()));
            data.set("outputSourceDirectory", om.valueToTree(this.getOutputSourceDirectory()));
            // Optional properties are written only when non-null, so an unset option has no key in
            // "data".
            if (this.getBuildCommands() != null) {
                data.set("buildCommands", om.valueToTree(this.getBuildCommands()));
            }
            if (this.getBuildEnvironment() != null) {
                data.set("buildEnvironment", om.valueToTree(this.getBuildEnvironment()));
            }
            if (this.getDestinationKeyPrefix() != null) {
                data.set("destinationKeyPrefix", om.valueToTree(this.getDestinationKeyPrefix()));
            }
            if (this.getDistribution() != null) {
                data.set("distribution", om.valueToTree(this.getDistribution()));
            }
            if (this.getExcludeCommonFiles() != null) {
                data.set("excludeCommonFiles", om.valueToTree(this.getExcludeCommonFiles()));
            }
            if (this.getNodejsVersion() != null) {
                data.set("nodejsVersion", om.valueToTree(this.getNodejsVersion()));
            }
            if (this.getOutputEnvFile() != null) {
                data.set("outputEnvFile", om.valueToTree(this.getOutputEnvFile()));
            }
            if (this.getWorkingDirectory() != null) {
                data.set("workingDirectory", om.valueToTree(this.getWorkingDirectory()));
            }

            final com.fasterxml.jackson.databind.node.ObjectNode struct = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            // The fqn must match the @Jsii annotation on this interface.
            struct.set("fqn", om.valueToTree("@vellefen/deploy-time-build.NodejsBuildProps"));
            struct.set("data", data);

            final com.fasterxml.jackson.databind.node.ObjectNode obj = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            // The required fields are compared without null checks. This relies on them being
            // non-null, as the builder constructor ensures.
            if (!this.assets.equals(that.assets)) return false;
            if (!this.destinationBucket.equals(that.destinationBucket)) return false;
            if (!this.outputSourceDirectory.equals(that.outputSourceDirectory)) return false;
            if (this.buildCommands != null ? !this.buildCommands.equals(that.buildCommands) : that.buildCommands != null) return false;
            if (this.buildEnvironment != null ? !this.buildEnvironment.equals(that.buildEnvironment) : that.buildEnvironment != null) return false;
            if (this.destinationKeyPrefix != null ? !this.destinationKeyPrefix.equals(that.destinationKeyPrefix) : that.destinationKeyPrefix != null) return false;
            if (this.distribution != null ? !this.distribution.equals(that.distribution) : that.distribution != null) return false;
            if (this.excludeCommonFiles != null ? !this.excludeCommonFiles.equals(that.excludeCommonFiles) : that.excludeCommonFiles != null) return false;
            // Number.equals also compares the concrete type. An Integer 18 is not equal to a Long
            // 18 or a Double 18.0.
            if (this.nodejsVersion != null ? !this.nodejsVersion.equals(that.nodejsVersion) : that.nodejsVersion != null) return false;
            if (this.outputEnvFile != null ? !this.outputEnvFile.equals(that.outputEnvFile) : that.outputEnvFile != null) return false;
            return this.workingDirectory != null ? this.workingDirectory.equals(that.workingDirectory) : that.workingDirectory == null;
        }

        @Override
        public final int hashCode() {
            // The fold is 31 * result + field hash, in the same field order as equals, with 0 for
            // a null optional. Required fields add their hash directly.
            int result = this.assets.hashCode();
            result = 31 * result + (this.destinationBucket.hashCode());
            result = 31 * result + (this.outputSourceDirectory.hashCode());
            result = 31 * result + (this.buildCommands != null ? this.buildCommands.hashCode() : 0);
            result = 31 * result + (this.buildEnvironment != null ? this.buildEnvironment.hashCode() : 0);
            result = 31 * result + (this.destinationKeyPrefix != null ? this.destinationKeyPrefix.hashCode() : 0);
            result = 31 * result + (this.distribution != null ? this.distribution.hashCode() : 0);
            result = 31 * result + (this.excludeCommonFiles != null ? this.excludeCommonFiles.hashCode() : 0);
            result = 31 * result + (this.nodejsVersion != null ? this.nodejsVersion.hashCode() : 0);
            result = 31 * result + (this.outputEnvFile != null ? this.outputEnvFile.hashCode() : 0);
            result = 31 * result + (this.workingDirectory != null ? this.workingDirectory.hashCode() : 0);
            return result;
        }
    }
}
