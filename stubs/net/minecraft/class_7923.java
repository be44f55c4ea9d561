// Stand-in for Minecraft's Registries: a few of the game's sounds.
package net.minecraft;

import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class class_7923 {
    /**
     * Only these nine; Minecraft's other sound ids give null here.
     */
    public static final class_2378<class_3414> field_41172 = new class_2378<>(Stream.of(
            "block.bell.use", "entity.experience_orb.pickup", "item.totem.use", "entity.player.levelup",
            "block.anvil.land", "entity.lightning_bolt.thunder", "entity.arrow.hit_player",
            "entity.ghast.scream", "block.note_block.pling")
        .map(path -> new class_3414(class_2960.method_60655("minecraft", path)))
        .collect(Collectors.toMap(class_3414::id, Function.identity())));
}
