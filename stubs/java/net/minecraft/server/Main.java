// Stand-in for Minecraft: the dedicated server and its console.
package net.minecraft.server;

import java.io.*;
import java.nio.file.Path;

/** Console lines stand in for players too: login <name> [language] [op level], and @<name> <command>. */
public final class Main {
    public static void run(Path gameDir) throws IOException {
        var server = new MinecraftServer(gameDir.resolve("world"));
        server.start();
        var in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            var source = server.createCommandSourceStack();
            if (line.startsWith("@")) {
                var split = line.substring(1).split(" ", 2);
                source = server.getPlayerList().getPlayerByName(split[0]).createCommandSourceStack();
                line = split[1];
            }
            var words = line.split(" ");
            if (words[0].equals("login")) {
                server.login(words[1], words.length > 2 ? words[2] : "en_us", words.length > 3 ? Integer.parseInt(words[3]) : 0);
            } else {
                server.getCommands().performPrefixedCommand(source, line);
            }
        }
        server.stop();
    }
}
