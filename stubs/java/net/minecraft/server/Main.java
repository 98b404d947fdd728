// Stand-in for the game: the dedicated server and its console.
package net.minecraft.server;

import java.io.*;
import java.nio.file.Path;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Starts the world {@code <game folder>/world}, then runs each line of standard input as a console
 * command. Player connections are not modelled, so a few lines stand in for them:
 * {@code login <name> [language] [op level]}, {@code logout <name>}, {@code @<name> <command>} (the
 * player types the command), and a line ending in a tab prints the completions of its last word.
 * {@code stop} or the end of input stops the server.
 */
public final class Main {
    private Main() {
    }

    public static void run(Path gameDir) throws IOException {
        var server = new MinecraftServer(gameDir.resolve("world"));
        server.start();
        var in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            var source = server.createCommandSourceStack();
            if (line.startsWith("@")) {
                var split = line.substring(1).split(" ", 2);
                var player = server.getPlayerList().getPlayerByName(split[0]);
                if (player == null) {
                    System.out.println("No player " + split[0]);
                    continue;
                }
                source = player.createCommandSourceStack();
                line = split.length > 1 ? split[1] : "";
            }
            var words = line.split(" ");
            if (words[0].equals("login") && words.length > 1) {
                server.login(words[1], words.length > 2 ? words[2] : "en_us", words.length > 3 ? Integer.parseInt(words[3]) : 0);
            } else if (words[0].equals("logout") && words.length > 1) {
                var player = server.getPlayerList().getPlayerByName(words[1]);
                if (player != null) server.getPlayerList().remove(player);
            } else if (line.endsWith("\t")) {
                try {
                    var input = line.substring(0, line.length() - 1);
                    var found = server.getCommands().getDispatcher().getCompletionSuggestions(input, source).join();
                    System.out.println("Completions: " + found.getList());
                } catch (CommandSyntaxException e) {
                    System.out.println("Completions: none (" + e.getMessage() + ")");
                }
            } else {
                server.getCommands().performPrefixedCommand(source, line);
            }
        }
        server.stop();
    }
}
