// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/** The model layer definitions; baking one makes a fresh ModelPart. */
public class EntityModelSet {
    private final Map<ModelLayerLocation, Supplier<ModelPart>> definitions = new HashMap<>();

    public void registerLayerDefinition(ModelLayerLocation location, Supplier<ModelPart> definition) {
        definitions.put(location, definition);
    }

    public ModelPart m_171103_(ModelLayerLocation location) {
        Supplier<ModelPart> definition = definitions.get(location);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
        return definition.get();
    }
}
