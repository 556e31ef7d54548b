package com.lanneno.sound_physics_perfected;

import com.lanneno.sound_physics_perfected.wrappers.RedTickableInstance;

import net.minecraft.TickingSound;
import net.minecraft.class_1111;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3419;

// Plays the game's part: plays a sound, wraps it, and ticks the wrapper until it is done.
public class Example {

    public static void main(String[] args) {
        class_2960 id = new class_2960("minecraft:block.note_block.harp");
        TickingSound played = new TickingSound(id, 12);
        RedTickableInstance sound = new RedTickableInstance(
                id, new class_1111(), class_3419.field_15250, new class_243(0, 64, 0), 1.0f, 1.0f, played);

        sound.setPos(new class_243(40, 64, 0));
        sound.setVolume(0.3f);

        for (int tick = 1; !sound.method_4793(); tick++) {
            sound.method_16896();
            // The mod takes it off to raycast it
            boolean queued = RaycastingHelper.tickQueue.remove(sound);
            System.out.printf("tick %d: x %.2f, volume %.2f, queued %b, done %b%n",
                    tick, sound.method_4784(), sound.method_4781(), queued, sound.method_4793());
        }
    }
}
