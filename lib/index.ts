import * as path from 'path';
import {
  aws_cloudfront as cloudfront,
  aws_codebuild as codebuild,
  aws_ecr as ecr,
  aws_ecr_assets as ecr_assets,
  aws_iam as iam,
  aws_s3 as s3,
  aws_s3_assets as s3_assets,
  custom_resources as cr,
} from 'aws-cdk-lib';
import { Construct } from 'constructs';

/** Files that a build must not take from the developer's machine. */
const COMMON_EXCLUDES = ['node_modules', '.git', 'cdk.out'];
/** The folder the assets are extracted under; the other paths are relative to it. */
const ASSET_FOLDER = '$CODEBUILD_SRC_DIR';
const SOCI_VERSION = '0.4.1';

/**
 * Options for LambdaDockerImage
 */
export interface LambdaDockerImageOptions {
  /**
   * Specify or override the CMD on the specified Docker image.
   * @default - no overrides are passed
   */
  readonly cmd?: string[];
  /**
   * Specify or override the ENTRYPOINT on the specified Docker image.
   * @default - no overrides are passed
   */
  readonly entrypoint?: string[];
  /**
   * Specify or override the WORKDIR on the specified Docker image.
   * @default - no overrides are passed
   */
  readonly workingDirectory?: string;
}

/**
 * A local file or folder that is uploaded and extracted for the build.
 */
export interface AssetConfig {
  /**
   * The local file or folder to upload.
   */
  readonly path: string;
  /**
   * The folder, relative to the build's asset folder, that the asset is extracted into.
   * @default - the asset folder itself
   */
  readonly extractPath?: string;
}

export interface NodejsBuildProps {
  /**
   * The asset configurations.
   */
  readonly assets: AssetConfig[];
  /**
   * The destination bucket for the built assets.
   */
  readonly destinationBucket: s3.IBucket;
  /**
   * The source directory from which to duplicate build assets.
   */
  readonly outputSourceDirectory: string;
  /**
   * The commands to run to build the assets.
   */
  readonly buildCommands?: string[];
  /**
   * The environment variables to pass to the build step.
   */
  readonly buildEnvironment?: { [key: string]: string };
  /**
   * The object key prefix for the built assets.
   */
  readonly destinationKeyPrefix?: string;
  /**
   * The distribution for invalidation.
   */
  readonly distribution?: cloudfront.IDistribution;
  /**
   * Whether to exclude common files from source assets.
   */
  readonly excludeCommonFiles?: boolean;
  /**
   * The NodeJS version to build with.
   */
  readonly nodejsVersion?: number;
  /**
   * Output an .env file to the builder container.
   */
  readonly outputEnvFile?: boolean;
  /**
   * The working directory relative to the asset folder.
   */
  readonly workingDirectory?: string;
}

/**
 * Starts a build of the project each time the stack deploys this resource, with the buildspec and
 * environment passed in the call, so that a change of either starts a new build.
 */
function startBuildOnDeploy(scope: Construct, project: codebuild.Project, buildSpec: codebuild.BuildSpec, environment: { [key: string]: string } = {}) {
  const startBuild: cr.AwsSdkCall = {
    service: 'CodeBuild',
    action: 'startBuild',
    parameters: {
      projectName: project.projectName,
      buildspecOverride: buildSpec.toBuildSpec(scope),
      environmentVariablesOverride: Object.entries(environment).map(([name, value]) => ({ name, value, type: 'PLAINTEXT' })),
    },
    physicalResourceId: cr.PhysicalResourceId.fromResponse('build.id'),
    outputPaths: ['build.id'],
  };
  const starter = new cr.AwsCustomResource(scope, 'StartBuild', {
    onCreate: startBuild,
    onUpdate: startBuild,
    policy: cr.AwsCustomResourcePolicy.fromSdkCalls({ resources: [project.projectArn] }),
    installLatestAwsSdk: false,
  });
  // The build must not start before the project's role has its permissions.
  starter.node.addDependency(project);
}

/**
 * Builds a Node.js project at deploy time and deploys its output to an S3 bucket.
 */
export class NodejsBuild extends Construct implements iam.IGrantable {
  /**
   * The principal to grant permissions to.
   */
  public readonly grantPrincipal: iam.IPrincipal;

  constructor(scope: Construct, id: string, props: NodejsBuildProps) {
    super(scope, id);
    const environment = props.buildEnvironment ?? {};
    const workingDirectory = path.posix.join(ASSET_FOLDER, props.workingDirectory ?? '.');
    const prefix = props.destinationKeyPrefix ?? '';

    const assets = props.assets.map((config, index) => {
      const asset = new s3_assets.Asset(this, `Asset${index}`, {
        path: config.path,
        exclude: props.excludeCommonFiles === false ? undefined : COMMON_EXCLUDES,
      });
      const target = path.posix.join(ASSET_FOLDER, config.extractPath ?? '.');
      return { asset, command: asset.isZipArchive
        ? `mkdir -p "${target}" && aws s3 cp ${asset.s3ObjectUrl} /tmp/asset${index}.zip && unzip -q -o /tmp/asset${index}.zip -d "${target}"`
        : `mkdir -p "${target}" && aws s3 cp ${asset.s3ObjectUrl} "${target}/${path.basename(config.path)}"` };
    });

    const buildSpec = codebuild.BuildSpec.fromObject({
      version: '0.2',
      phases: {
        install: { 'runtime-versions': { nodejs: props.nodejsVersion ?? 20 } },
        build: {
          commands: [
            ...assets.map(a => a.command),
            `cd "${workingDirectory}"`,
            ...(props.outputEnvFile ? Object.keys(environment).map(key => `echo "${key}=$${key}" >> .env`) : []),
            ...(props.buildCommands ?? ['npm ci', 'npm run build']),
            `aws s3 sync "${props.outputSourceDirectory}" s3://${props.destinationBucket.bucketName}/${prefix}`,
            ...(props.distribution
              ? [`aws cloudfront create-invalidation --distribution-id ${props.distribution.distributionId} --paths "${path.posix.join('/', prefix, '*')}"`]
              : []),
          ],
        },
      },
    });

    const project = new codebuild.Project(this, 'Project', {
      environment: { buildImage: codebuild.LinuxBuildImage.STANDARD_7_0 },
      buildSpec,
    });
    assets.forEach(a => a.asset.grantRead(project));
    props.destinationBucket.grantReadWrite(project);
    props.distribution?.grantCreateInvalidation(project);
    this.grantPrincipal = project.grantPrincipal;

    startBuildOnDeploy(this, project, buildSpec, environment);
  }
}

export interface SociIndexBuildProps {
  /**
   * The image tag to index.
   */
  readonly imageTag: string;
  /**
   * The ECR repository where the SOCI indexed image is stored.
   */
  readonly repository: ecr.IRepository;
}

/**
 * Creates a SOCI index for an image in ECR at deploy time and pushes it to the same repository.
 *
 * @deprecated SociIndexBuild may be removed in a future release.
 */
export class SociIndexBuild extends Construct {
  /**
   * A SociIndexBuild for the image of a Docker image asset.
   */
  public static fromDockerImageAsset(scope: Construct, id: string, imageAsset: ecr_assets.DockerImageAsset) {
    return new SociIndexBuild(scope, id, { repository: imageAsset.repository, imageTag: imageAsset.imageTag });
  }

  constructor(scope: Construct, id: string, props: SociIndexBuildProps) {
    super(scope, id);
    const image = props.repository.repositoryUriForTag(props.imageTag);
    const buildSpec = codebuild.BuildSpec.fromObject({
      version: '0.2',
      phases: {
        install: {
          commands: [
            `curl -fsSL https://github.com/awslabs/soci-snapshotter/releases/download/v${SOCI_VERSION}/soci-snapshotter-${SOCI_VERSION}-linux-amd64.tar.gz | tar -xz -C /usr/local/bin soci`,
            'nohup containerd > /tmp/containerd.log 2>&1 &',
            'timeout 60 sh -c "until ctr version > /dev/null 2>&1; do sleep 1; done"',
          ],
        },
        build: {
          commands: [
            'PASSWORD=$(aws ecr get-login-password)',
            `ctr image pull --user "AWS:$PASSWORD" ${image}`,
            `soci create ${image}`,
            `soci push --user "AWS:$PASSWORD" ${image}`,
          ],
        },
      },
    });
    const project = new codebuild.Project(this, 'Project', {
      environment: { buildImage: codebuild.LinuxBuildImage.STANDARD_7_0, privileged: true },
      buildSpec,
    });
    props.repository.grantPullPush(project);

    startBuildOnDeploy(this, project, buildSpec);
  }
}
