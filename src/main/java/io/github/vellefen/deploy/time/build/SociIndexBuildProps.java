package io.github.vellefen.deploy.time.build;

@software.amazon.jsii.Jsii(module = $Module.class, fqn = "@vellefen/deploy-time-build.SociIndexBuildProps")
@software.amazon.jsii.Jsii.Proxy(SociIndexBuildProps.Jsii$Proxy.class)
public interface SociIndexBuildProps extends software.amazon.jsii.JsiiSerializable {

    /**
     * The image tag to index.
     */
    @org.jetbrains.annotations.NotNull java.lang.String getImageTag();

    /**
     * The ECR repository where the SOCI indexed image is stored.
     */
    @org.jetbrains.annotations.NotNull software.amazon.awscdk.services.ecr.IRepository getRepository();

    /**
     * @return a {@link Builder} of {@link SociIndexBuildProps}
     */
    static Builder builder() {
        return new Builder();
    }
    /**
     * A builder for {@link SociIndexBuildProps}
     */
    public static final class Builder implements software.amazon.jsii.Builder<SociIndexBuildProps> {
        java.lang.String imageTag;
        software.amazon.awscdk.services.ecr.IRepository repository;

        /**
         * Sets the value of {@link SociIndexBuildProps#getImageTag}
         * @param imageTag The image tag to index. This parameter is required.
         * @return {@code this}
         */
        public Builder imageTag(java.lang.String imageTag) {
            this.imageTag = imageTag;
            return this;
        }

        /**
         * Sets the value of {@link SociIndexBuildProps#getRepository}
         * @param repository The ECR repository where the SOCI indexed image is stored. This parameter is required.
         * @return {@code this}
         */
        public Builder repository(software.amazon.awscdk.services.ecr.IRepository repository) {
            this.repository = repository;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link SociIndexBuildProps}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        public SociIndexBuildProps build() {
            return new Jsii$Proxy(this);
        }
    }

    /**
     * An implementation for {@link SociIndexBuildProps}
     */
    final class Jsii$Proxy extends software.amazon.jsii.JsiiObject implements SociIndexBuildProps {
        private final java.lang.String imageTag;
        private final software.amazon.awscdk.services.ecr.IRepository repository;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         * @param objRef Reference to the JSII managed object.
         */
        protected Jsii$Proxy(final software.amazon.jsii.JsiiObjectRef objRef) {
            super(objRef);
            this.imageTag = software.amazon.jsii.Kernel.get(this, "imageTag", software.amazon.jsii.NativeType.forClass(java.lang.String.class));
            this.repository = software.amazon.jsii.Kernel.get(this, "repository", software.amazon.jsii.NativeType.forClass(software.amazon.awscdk.services.ecr.IRepository.class));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final Builder builder) {
            super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
            this.imageTag = java.util.Objects.requireNonNull(builder.imageTag, "imageTag is required");
            this.repository = java.util.Objects.requireNonNull(builder.repository, "repository is required");
        }

        @Override
        public final java.lang.String getImageTag() {
            return this.imageTag;
        }

        @Override
        public final software.amazon.awscdk.services.ecr.IRepository getRepository() {
            return this.repository;
        }

        @Override
        public com.fasterxml.jackson.databind.JsonNode $jsii$toJson() {
            final com.fasterxml.jackson.databind.ObjectMapper om = software.amazon.jsii.JsiiObjectMapper.INSTANCE;
            final com.fasterxml.jackson.databind.node.ObjectNode data = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();

            data.set("imageTag", om.valueToTree(this.getImageTag()));
            data.set("repository", om.valueToTree(this.getRepository()));

            final com.fasterxml.jackson.databind.node.ObjectNode struct = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            struct.set("fqn", om.valueToTree("@vellefen/deploy-time-build.SociIndexBuildProps"));
            struct.set("data", data);

            final com.fasterxml.jackson.databind.node.ObjectNode obj = com.fasterxml.jackson.databind.node.JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final java.lang.Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SociIndexBuildProps.Jsii$Proxy that = (SociIndexBuildProps.Jsii$Proxy) o;

            if (!imageTag.equals(that.imageTag)) return false;
            return this.repository.equals(that.repository);
        }

        @Override
        public final int hashCode() {
            int result = this.imageTag.hashCode();
            result = 31 * result + (this.repository.hashCode());
            return result;
        }
    }
}
