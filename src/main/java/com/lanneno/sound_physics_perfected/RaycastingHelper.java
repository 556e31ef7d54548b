package com.lanneno.sound_physics_perfected;

import com.lanneno.sound_physics_perfected.wrappers.RedTickableInstance;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RaycastingHelper {

    // Ticks between two raycasts of a sound; read every tick, so it may change while sounds play.
    public static int TICK_RATE = 4;

    // Sounds due a raycast; each wrapper adds itself every TICK_RATE ticks.
    public static final Queue<RedTickableInstance> tickQueue = new ConcurrentLinkedQueue<>();
}
