// Stand-in for Minecraft's client: starts the client entrypoints that fabric.mod.json names, as Fabric Loader
// would, joins a world as the player "me" and reads a player's lines from standard input (see README.md).
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_310;
import net.minecraft.class_433;
import net.minecraft.class_4185;
import net.minecraft.class_638;

public class Main {
    private static final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private static class_310 client;

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "run");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            run(line);
        }
    }

    public static void start(String gameDirectory) throws Exception {
        client = new class_310(new File(gameDirectory));
        JsonElement mod = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")));
        // Only client entrypoints run; Fabric Loader runs the main ones before them.
        for (JsonElement entrypoint : mod.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        client.field_1724 = new class_1657("me");
        client.field_1687 = new class_638();
        client.field_1687.entities.add(client.field_1724);
        // Fabric fires this when a server sets up its commands, not once at client start.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    /** Runs one line of the player's; an error prints its message. */
    public static void run(String line) {
        String[] words = line.split(" ");
        class_2168 source = new class_2168(client.field_1724);
        try {
            switch (line.startsWith("/") ? "/" : words[0]) {
                case "/" -> dispatcher.execute(line.substring(1), source);
                case "tab" -> dispatcher.getCompletionSuggestions(line.substring(4).replaceFirst("^/", ""), source)
                    .forEach(System.out::println);
                case "spawn" -> client.field_1687.entities.add(new class_1309(words[1], Double.parseDouble(words[2])));
                case "kill" -> living(words[1]).health = 0;
                case "respawn" -> {
                    class_1309 entity = living(words[1]);
                    entity.health = 20;
                    entity.deathTime = 0;
                }
                case "tick" -> {
                    // Ticks run back to back here, not every 50 ms as in Minecraft.
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        client.tick();
                    }
                }
                case "pause" -> {
                    client.method_1507(new class_433());
                    List<class_4185> buttons = client.field_1755.buttons;
                    for (int i = 0; i < buttons.size(); i++) {
                        System.out.println("[" + i + "] " + buttons.get(i).message.string());
                    }
                }
                case "click" -> {
                    class_4185 button = client.field_1755.buttons.get(Integer.parseInt(words[1]));
                    button.onPress.accept(button);
                }
                default -> System.out.println("Unknown line: " + line);
            }
        } catch (RuntimeException e) {
            System.out.println(e.getMessage());
        }
    }

    private static class_1309 living(String name) {
        return (class_1309) client.field_1687.entities.stream().filter(entity -> entity.name.equals(name)).findFirst()
            .orElseThrow(() -> new IllegalArgumentException("No entity " + name));
    }
}
