/*
 * Defines a construct whose Java side only forwards to an object living in the jsii runtime, so
 * the Java class holds no state of its own. Instances come from the public constructor, from the
 * static fromDockerImageAsset call, or from the nested Builder, which gathers scope, id and props
 * before calling that constructor. Two protected constructors let the runtime wrap objects it
 * already owns.
 */
package io.github.vellefen.deploy.time.build;

@Deprecated
@software.amazon.jsii.Jsii(module = $Module.class, fqn = "@vellefen/deploy-time-build.SociIndexBuild")
public class SociIndexBuild extends software.constructs.Construct {

    /**
     * Wraps an object that already exists in the jsii runtime, identified by objRef; nothing new
     * is created there.
     */
    protected SociIndexBuild(final software.amazon.jsii.JsiiObjectRef objRef) {
        super(objRef);
    }

    /**
     * Lets subclasses choose the initialization mode and then create the runtime object
     * themselves.
     */
    protected SociIndexBuild(final software.amazon.jsii.JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    @Deprecated
    public SociIndexBuild(@org.jetbrains.annotations.NotNull final software.constructs.Construct scope, @org.jetbrains.annotations.NotNull final java.lang.String id, @org.jetbrains.annotations.NotNull final SociIndexBuildProps props) {
        super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
        // Each argument is null-checked before the runtime is asked to create the object, so a
        // null scope, id or props fails here with a NullPointerException naming that argument.
        software.amazon.jsii.JsiiEngine.getInstance().createNewObject(this, new Object[] { java.util.Objects.requireNonNull(scope, "scope is required"), java.util.Objects.requireNonNull(id, "id is required"), java.util.Objects.requireNonNull(props, "props is required") });
    }

    @Deprecated
    @org.jetbrains.annotations.NotNull
    public static SociIndexBuild fromDockerImageAsset(@org.jetbrains.annotations.NotNull final software.constructs.Construct scope, @org.jetbrains.annotations.NotNull final java.lang.String id, @org.jetbrains.annotations.NotNull final software.amazon.awscdk.services.ecr.assets.DockerImageAsset imageAsset) {
        // Calls the static method of the same name on the runtime class; the result is converted
        // back to a SociIndexBuild through the given NativeType.
        return software.amazon.jsii.JsiiObject.jsiiStaticCall(SociIndexBuild.class, "fromDockerImageAsset", software.amazon.jsii.NativeType.forClass(SociIndexBuild.class), new Object[] { java.util.Objects.requireNonNull(scope, "scope is required"), java.util.Objects.requireNonNull(id, "id is required"), java.util.Objects.requireNonNull(imageAsset, "imageAsset is required") });
    }

    /**
     * A fluent builder for {@link io.github.vellefen.deploy.time.build.SociIndexBuild}.
     */
    @Deprecated
    public static final class Builder implements software.amazon.jsii.Builder<io.github.vellefen.deploy.time.build.SociIndexBuild> {
        private final software.constructs.Construct scope;
        private final java.lang.String id;
        private final SociIndexBuildProps.Builder props;

        /**
         * @param scope Defines the scope in which this resource is defined.
         * @param id Defines the id of this resource.
         */
        @Deprecated
        public static Builder create(final software.constructs.Construct scope, final java.lang.String id) {
            return new Builder(scope, id);
        }

        private Builder(final software.constructs.Construct scope, final java.lang.String id) {
            this.scope = scope;
            this.id = id;
            // Starts with an empty props builder; every setter writes into it, so a repeated
            // setter call keeps only the last value.
            this.props = new SociIndexBuildProps.Builder();
        }

        /**
         * @param imageTag The image tag to index.
         */
        public Builder imageTag(final java.lang.String imageTag) {
            // Returns this builder so setter calls can be chained before build.
            this.props.imageTag(imageTag);
            return this;
        }

        /**
         * @param repository The ECR repository where the SOCI indexed image is stored.
         */
        public Builder repository(final software.amazon.awscdk.services.ecr.IRepository repository) {
            this.props.repository(repository);
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link SociIndexBuild}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        @Deprecated
        public io.github.vellefen.deploy.time.build.SociIndexBuild build() {
            // Props are built only at this point, after all setters ran; scope and id pass through
            // unchecked until the constructor tests them.
            return new io.github.vellefen.deploy.time.build.SociIndexBuild(
                this.scope,
                this.id,
                this.props.build()
            );
        }
    }
}
