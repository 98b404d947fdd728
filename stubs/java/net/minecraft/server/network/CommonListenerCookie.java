// Stand-in for Minecraft.
package net.minecraft.server.network;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.level.ClientInformation;

public record CommonListenerCookie(GameProfile gameProfile, ClientInformation clientInformation) {
    /**
     * Ignores transferred, which Minecraft keeps in the cookie.
     */
    public static CommonListenerCookie createInitial(GameProfile profile, boolean transferred) {
        return new CommonListenerCookie(profile, ClientInformation.createDefault());
    }
}
