/*
 * Checks that a jsii struct serializes to the wrapper the kernel reads, with only the options that
 * were set.
 */
package io.github.vellefen.deploy.time.build;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

class StructsTest {
    @Test
    void structReachesTheKernelWithJustTheOptionsSet() throws Exception {
        final LambdaDockerImageOptions options = LambdaDockerImageOptions.builder()
                .cmd(List.of("handler.main"))
                .workingDirectory("/var/task")
                .build();

        // Unset options are left out of "data"; comparing JSON trees makes the check ignore key
        // order.
        assertEquals(new ObjectMapper().readTree("{\"$jsii.struct\": {"
                        + "\"fqn\": \"@vellefen/deploy-time-build.LambdaDockerImageOptions\","
                        + "\"data\": {\"cmd\": [\"handler.main\"], \"workingDirectory\": \"/var/task\"}}}"),
                ((software.amazon.jsii.JsiiSerializable) options).$jsii$toJson());
    }
}
