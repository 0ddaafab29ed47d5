package io.github.vellefen.deploy.time.build;

/**
 * A local file or folder that is uploaded and extracted for the build.
 */
@software.amazon.jsii.Jsii(module = $Module.class, fqn = "@vellefen/deploy-time-build.AssetConfig")
@software.amazon.jsii.Jsii.Proxy(AssetConfig.Jsii$Proxy.class)
public interface AssetConfig extends software.amazon.jsii.JsiiSerializable {

    /**
     * The local file or folder to upload.
     */
    @org.jetbrains.annotations.NotNull java.lang.String getPath();

    /**
     * The folder, relative to the build's asset folder, that the asset is extracted into.
     * <p>
     * Default: - the asset folder itself
     */
    default @org.jetbrains.annotations.Nullable java.lang.String getExtractPath() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link AssetConfig}
     */
    static Builder builder() {
        return new Builder();
    }
    /**
     * A builder for {@link AssetConfig}
     */
    public static final class Builder implements software.amazon.jsii.Builder<AssetConfig> {
        java.lang.String path;
        java.lang.String extractPath;

        /**
         * Sets the value of {@link AssetConfig#getPath}
         * @param path The local file or folder to upload. This parameter is required.
         * @return {@code this}
         */
        public Builder path(java.lang.String path) {
            this.path = path;
            return this;
        }

        /**
         * Sets the value of {@link AssetConfig#getExtractPath}
         * @param extractPath The folder, relative to the build's asset folder, that the asset is extracted into.
         * @return {@code this}
         */
        public Builder extractPath(java.lang.String extractPath) {
            this.extractPath = extractPath;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link AssetConfig}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        public AssetConfig build() {
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link AssetConfig}
     */
    final class Jsii$Proxy extends software.amazon.jsii.JsiiObject implements AssetConfig {
        private final java.lang.String path;
        private final java.lang.String extractPath;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         * @param objRef Reference to the JSII managed object.
         */
        protected Jsii$Proxy(final software.amazon.jsii.JsiiObjectRef objRef) {
            super(objRef);
            this.path = software.amazon.jsii.Kernel.get(this, "path", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
            this.extractPath = software.amazon.jsii.Kernel.get(this, "extractPath", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final Builder builder) {
            super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
            this.path = java.util.Objects.requireNonNull(builder.path, "path is required");
            this.extractPath = builder.extractPath;
        }

        @Override
        public final java.lang.String getPath() {
            return this.path;
        }

        @Override
        public final java.lang.String getExtractPath() {
            return this.extractPath;
        }

        @Override
        public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
            final com.fasterxml.jackson.databind.ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
            final com.fasterxml.jackson.databind.node.ObjectNode data = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();

            data.set("path", om.valueToTree(this.getPath()));
            if (this.getExtractPath() != null) {
                data.set("extractPath", om.valueToTree(this.getExtractPath()));
            }

            final com.fasterxml.jackson.databind.node.ObjectNode struct = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            struct.set("fqn", om.valueToTree("@vellefen/deploy-time-build.AssetConfig"));
            struct.set("data", data);

            final com.fasterxml.jackson.databind.node.ObjectNode obj = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final java.lang.Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AssetConfig.Jsii$Proxy that = (AssetConfig.Jsii$Proxy) o;

            if (!path.equals(that.path)) return false;
            return this.extractPath != null ? this.extractPath.equals(that.extractPath) : that.extractPath == null;
        }

        @Override
        public final int hashCode() {
            int result = this.path.hashCode();
            result = 31 * result + (this.extractPath != null ? this.extractPath.hashCode() : 0);
            return result;
        }
    }
}
