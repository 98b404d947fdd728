// Stand-in for Minecraft.
package net.minecraft.network;

import io.netty.channel.ChannelInboundHandlerAdapter;

import net.minecraft.network.protocol.PacketFlow;

public class Connection extends ChannelInboundHandlerAdapter {
    /** Packets are not modelled, so the direction is not kept. */
    public Connection(PacketFlow receiving) {
    }
}
