package io.github.vellefen.deploy.time.build;

/**
 * Options for LambdaDockerImage
 */
@software.amazon.jsii.Jsii(module = $Module.class, fqn = "@vellefen/deploy-time-build.LambdaDockerImageOptions")
@software.amazon.jsii.Jsii.Proxy(LambdaDockerImageOptions.Jsii$Proxy.class)
public interface LambdaDockerImageOptions extends software.amazon.jsii.JsiiSerializable {

    /**
     * Specify or override the CMD on the specified Docker image.
     * <p>
     * Default: no overrides are passed
     */
    @org.jetbrains.annotations.Nullable
    default java.util.List<java.lang.String> getCmd() {
        // Null means no CMD override. Jsii$Proxy overrides this getter, and $jsii$toJson leaves
        // the "cmd" key out entirely when it is null.
        return null;
    }

    /**
     * Specify or override the ENTRYPOINT on the specified Docker image.
     * <p>
     * Default: no overrides are passed
     */
    @org.jetbrains.annotations.Nullable
    default java.util.List<java.lang.String> getEntrypoint() {
        return null;
    }

    /**
     * Specify or override the WORKDIR on the specified Docker image.
     * <p>
     * Default: no overrides are passed
     */
    @org.jetbrains.annotations.Nullable
    default java.lang.String getWorkingDirectory() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link LambdaDockerImageOptions}
     */
    static Builder builder() {
        return new Builder();
    }

    /**
     * A builder for {@link LambdaDockerImageOptions}
     */
    final class Builder implements software.amazon.jsii.Builder<LambdaDockerImageOptions> {
        /**
         * These fields are package-private so Jsii$Proxy can read them directly. All three are
         * optional, so build() never rejects an unset field.
         */
        java.util.List<java.lang.String> cmd;
        java.util.List<java.lang.String> entrypoint;
        java.lang.String workingDirectory;

        /**
         * Sets the value of {@link LambdaDockerImageOptions#getCmd}
         * @param cmd Specify or override the CMD on the specified Docker image.
         *            Default: no overrides are passed
         * @return {@code this}
         */
        public Builder cmd(java.util.List<java.lang.String> cmd) {
            // The list is stored by reference, not copied, so later edits to the caller's list
            // show through any instance built from this builder.
            this.cmd = cmd;
            return this;
        }

        /**
         * Sets the value of {@link LambdaDockerImageOptions#getEntrypoint}
         * @param entrypoint Specify or override the ENTRYPOINT on the specified Docker image.
         *                   Default: no overrides are passed
         * @return {@code this}
         */
        public Builder entrypoint(java.util.List<java.lang.String> entrypoint) {
            this.entrypoint = entrypoint;
            return this;
        }

        /**
         * Sets the value of {@link LambdaDockerImageOptions#getWorkingDirectory}
         * @param workingDirectory Specify or override the WORKDIR on the specified Docker image.
         *                         Default: no overrides are passed
         * @return {@code this}
         */
        public Builder workingDirectory(java.lang.String workingDirectory) {
            this.workingDirectory = workingDirectory;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link LambdaDockerImageOptions}
         */
        @Override
        public LambdaDockerImageOptions build() {
            // Each call makes a new proxy from the current field values. The builder stays
            // reusable, and later setter calls do not change instances already built.
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link LambdaDockerImageOptions}
     */
    final class Jsii$Proxy extends software.amazon.jsii.JsiiObject implements LambdaDockerImageOptions {
        private final java.util.List<java.lang.String> cmd;
        private final java.util.List<java.lang.String> entrypoint;
        private final java.lang.String workingDirectory;

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final Builder builder) {
            // JSII mode builds the object on the Java side. The values live in these final fields
            // rather than being fetched from the kernel.
            super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
            this.cmd = builder.cmd;
            this.entrypoint = builder.entrypoint;
            this.workingDirectory = builder.workingDirectory;
        }

    /**
     * Constructor that initializes the object based on literal property values passed by the {@link software.amazon.jsii.JsiiObjectRef}.
     */
        protected Jsii$Proxy(final software.amazon.jsii.JsiiObjectRef objRef) {
            // Each property is read from the kernel once, here. Getters return these snapshots and
            // do not go back to the kernel.
            super(objRef);
            this.cmd = software.amazon.jsii.Kernel.get(this, "cmd", software.amazon.jsii.NativeType.listOf(software.amazon.jsii.NativeType.forClass(java.lang.String.class)));
            this.entrypoint = software.amazon.jsii.Kernel.get(this, "entrypoint", software.amazon.jsii.NativeType.listOf(software.amazon.jsii.NativeType.forClass(java.lang.String.class)));
            this.workingDirectory = software.amazon.jsii.Kernel.get(this, "workingDirectory", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
        }

        @Override
        public final java.util.List<java.lang.String> getCmd() {
            return this.cmd;
        }

        @Override
        public final java.util.List<java.lang.String> getEntrypoint() {
            return this.entrypoint;
        }

        @Override
        public final java.lang.String getWorkingDirectory() {
            return this.workingDirectory;
        }

        @Override
        public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
            final com.fasterxml.jackson.databind.ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;

            final com.fasterxml.jackson.databind.node.ObjectNode data = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            // A null field is left out of "data" rather than written as a JSON null, so an unset
            // option is not sent at all.
            if (this.getCmd() != null) {
                data.set("cmd", om.valueToTree(this.getCmd()));
            }
            if (this.getEntrypoint() != null) {
                data.set("entrypoint", om.valueToTree(this.getEntrypoint()));
            }
            if (this.getWorkingDirectory() != null) {
                data.set("workingDirectory", om.valueToTree(this.getWorkingDirectory()));
            }

            // The result has the shape {"$jsii.struct": {"fqn": ..., "data": {...}}}. The fqn
            // string must match the one in the @Jsii annotation.
            final com.fasterxml.jackson.databind.node.ObjectNode struct = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            struct.set("fqn", om.valueToTree("@vellefen/deploy-time-build.LambdaDockerImageOptions"));
            struct.set("data", data);

            final com.fasterxml.jackson.databind.node.ObjectNode obj = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // Because getClass() is compared, only another Jsii$Proxy can be equal. Some other
            // implementation of this interface with the same values is not.
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            if (this.cmd != null ? !this.cmd.equals(that.cmd) : that.cmd != null) return false;
            if (this.entrypoint != null ? !this.entrypoint.equals(that.entrypoint) : that.entrypoint != null) return false;
            return this.workingDirectory != null ? this.workingDirectory.equals(that.workingDirectory) : that.workingDirectory == null;
        }

        @Override
        public final int hashCode() {
            // A null field adds 0, and fields fold in the same order equals checks them. With all
            // three null the hash is 0.
            int result = this.cmd != null ? this.cmd.hashCode() : 0;
            result = 31 * result + (this.entrypoint != null ? this.entrypoint.hashCode() : 0);
            result = 31 * result + (this.workingDirectory != null ? this.workingDirectory.hashCode() : 0);
            return result;
        }
    }
}
