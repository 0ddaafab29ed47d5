package io.github.vellefen.deploy.time.build;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import software.amazon.awscdk.assertions.Template;

/**
 * Reads a synthesized template with its intrinsic functions rendered as text (a Ref as
 * ${LogicalId}, a GetAtt as ${LogicalId.Attribute}, a Sub as its own string), so that the JSON the
 * template holds in strings, such as a buildspec, can be parsed and compared.
 */
final class TemplateText {
    private static final ObjectMapper JSON = new ObjectMapper();

    private TemplateText() {
    }

    @SuppressWarnings("unchecked")
    static String render(final Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        final Map<String, Object> intrinsic = (Map<String, Object>) value;
        if (intrinsic.containsKey("Fn::Join")) {
            final List<Object> join = (List<Object>) intrinsic.get("Fn::Join");
            return ((List<Object>) join.get(1)).stream().map(TemplateText::render).collect(Collectors.joining((String) join.get(0)));
        }
        if (intrinsic.containsKey("Ref")) {
            return "${" + intrinsic.get("Ref") + "}";
        }
        if (intrinsic.containsKey("Fn::GetAtt")) {
            return "${" + String.join(".", (List<String>) intrinsic.get("Fn::GetAtt")) + "}";
        }
        return (String) intrinsic.get("Fn::Sub");
    }

    static JsonNode parse(final Object value) {
        try {
            return JSON.readTree(render(value));
        } catch (final JsonProcessingException e) {
            throw new AssertionError(e);
        }
    }

    /** The properties of the template's only resource of this type. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> properties(final Template template, final String type) {
        final Map<String, Map<String, Object>> resources = template.findResources(type);
        assertEquals(1, resources.size(), type);
        return (Map<String, Object>) resources.values().iterator().next().get("Properties");
    }

    /** The buildspec of the template's only CodeBuild project. */
    @SuppressWarnings("unchecked")
    static JsonNode buildSpec(final Template template) {
        return parse(((Map<String, Object>) properties(template, "AWS::CodeBuild::Project").get("Source")).get("BuildSpec"));
    }

    /** The commands of the buildspec's build phase. */
    static List<String> buildCommands(final JsonNode buildSpec) {
        final List<String> commands = new ArrayList<>();
        buildSpec.at("/phases/build/commands").forEach(command -> commands.add(command.asText()));
        return commands;
    }

    /** The StartBuild call that the template's only deploy-time start makes on create, checked to be the same on update. */
    static JsonNode startBuild(final Template template) {
        final Map<String, Object> properties = properties(template, "Custom::AWS");
        final JsonNode create = parse(properties.get("Create"));
        assertEquals(create, parse(properties.get("Update")));
        assertEquals("startBuild", create.get("action").asText());
        return create.get("parameters");
    }
}
