/*
 * Checks a wrapper that answers a sound's queries with its own id, position and volume, forwards
 * the rest to the sound it wraps, and each tick glides toward a target position and volume. Each
 * test builds wrappers through wrap or wrapPlain, drives them by calling method_16896 once per
 * game tick, then reads back x, volume, done state or the raycast queue. The wrapper shares the
 * static RaycastingHelper.TICK_RATE and tickQueue, so restore resets both after every test to keep
 * one test's queued wrappers or changed rate out of the next.
 */
package com.lanneno.sound_physics_perfected.wrappers;

import static org.junit.jupiter.api.Assertions.*;

import com.lanneno.sound_physics_perfected.RaycastingHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RedTickableInstanceTest {

    /**
     * Pitch 1.5 and the origin are fixed, so tests vary only the id, the start volume and the
     * wrapped sound.
     */
    private static RedTickableInstance wrap(String id, float volume, class_1113 wrapped) {
        return new RedTickableInstance(new class_2960(id), new class_1111(), class_3419.field_15250,
                new class_243(0, 0, 0), volume, 1.5f, wrapped);
    }

    /**
     * PlainSound does not implement class_1117, so the wrapper gets no done state or ticking from
     * it and must decide those itself.
     */
    private static RedTickableInstance wrapPlain(float volume) {
        return wrap("bell", volume, new PlainSound(new class_2960("wrapped")));
    }

    private static void tick(RedTickableInstance sound, int ticks) {
        for (int i = 0; i < ticks; i++) {
            sound.method_16896();
        }
    }

    @AfterEach
    void restore() {
        RaycastingHelper.TICK_RATE = 4;
        RaycastingHelper.tickQueue.clear();
    }

    @Test
    void answersWithItsOwnValuesAndForwardsTheRest() {
        PlainSound wrapped = new PlainSound(new class_2960("wrapped"));
        wrapped.repeatable = wrapped.alwaysPlay = wrapped.relative = true;
        wrapped.repeatDelay = 9;
        class_2960 id = new class_2960("bell");
        class_1111 sound = new class_1111();
        RedTickableInstance wrapper = new RedTickableInstance(id, sound, class_3419.field_15250,
                new class_243(1, 2, 3), 0.5f, 1.5f, wrapped);

        assertSame(id, wrapper.method_4775());
        assertSame(sound, wrapper.method_4776());
        assertSame(class_3419.field_15250, wrapper.method_4774());
        assertEquals(1.5f, wrapper.method_4782());
        assertEquals(0.5f, wrapper.method_4781());
        assertEquals(List.of(1.0, 2.0, 3.0),
                List.of(wrapper.method_4784(), wrapper.method_4779(), wrapper.method_4778()));
        assertSame(class_1113.class_1114.field_5476, wrapper.method_4777());
        assertSame(wrapped.soundSet, wrapper.method_4783(new class_1144()));
        assertTrue(wrapper.method_4786() && wrapper.method_4785() && wrapper.method_4787());
        assertEquals(9, wrapper.method_4780());

        // The fields change after construction, yet the getters are expected to show the new
        // values, so the originals are read from the wrapped sound on each call.
        wrapped.x = 7;
        wrapped.z = 8;
        wrapped.volume = 0.25f;
        assertEquals(7, wrapper.getOriginalPosition().field_1352);
        assertEquals(8, wrapper.getOriginalPosition().field_1350);
        assertEquals(0.25f, wrapper.getOriginalVolume());
    }

    @Test
    void endsWithTheTickingSoundItWraps() {
        TickingSound wrapped = new TickingSound(new class_2960("wrapped"), 3);
        RedTickableInstance wrapper = wrap("bell", 1.0f, wrapped);
        tick(wrapper, 2);
        assertEquals(2, wrapped.ticks);
        assertFalse(wrapper.method_4793());
        tick(wrapper, 1);
        assertTrue(wrapper.method_4793());
        // Once done, a later target and tick leave x at 0: a finished wrapper no longer moves.
        wrapper.setPos(new class_243(40, 0, 0));
        tick(wrapper, 1);
        assertEquals(0, wrapper.method_4784());

        TickingSound silenced = new TickingSound(new class_2960("wrapped"), 100);
        wrapper = wrap("bell", 1.0f, silenced);
        tick(wrapper, 1);
        // One tick at volume 0 must not end the wrapper; it is expected to play on once the volume
        // returns.
        silenced.volume = 0;
        tick(wrapper, 1);
        silenced.volume = 1;
        tick(wrapper, 1);
        assertFalse(wrapper.method_4793());
    }

    @Test
    void queuesItselfEveryTickRateTicks() {
        RedTickableInstance wrapper = wrapPlain(1.0f);
        List<Integer> queued = new ArrayList<>();
        for (int tick = 1; tick <= 10; tick++) {
            wrapper.method_16896();
            // remove returns true only on a tick when the wrapper queued itself; with TICK_RATE 4
            // over ten ticks that is ticks 4 and 8.
            if (RaycastingHelper.tickQueue.remove(wrapper)) {
                queued.add(tick);
            }
        }
        assertEquals(List.of(4, 8), queued);

        // With a rate of 0 the wrapper neither queues itself nor moves toward its targets: after 8
        // ticks x stays 0 and volume stays 1.0.
        RaycastingHelper.TICK_RATE = 0;
        wrapper.setPos(new class_243(40, 0, 0));
        wrapper.setVolume(0.3f);
        tick(wrapper, 8);
        assertTrue(RaycastingHelper.tickQueue.isEmpty());
        assertEquals(0, wrapper.method_4784());
        assertEquals(1.0f, wrapper.method_4781());
    }

    @Test
    void glidesToTheTargetPosition() {
        RedTickableInstance wrapper = wrapPlain(1.0f);
        wrapper.setPos(new class_243(40, 0, 0));
        // From 0 toward 40 x gains 17.15 a tick and is capped at the target: 17.15, 34.3, then 40
        // instead of 51.45, and it holds exactly 40 afterward.
        for (double x : new double[] {17.15, 34.3, 40}) {
            tick(wrapper, 1);
            assertEquals(x, wrapper.method_4784(), 1e-9);
        }
        tick(wrapper, 1);
        assertEquals(40, wrapper.method_4784(), 0);
    }

    @Test
    void fadesToTheTargetVolumeButRainKeepsIts() {
        RedTickableInstance falling = wrapPlain(1.0f);
        falling.setVolume(0.3f);
        RedTickableInstance rising = wrapPlain(0.3f);
        rising.setVolume(1.0f);
        // Volume moves 0.2 a tick and stops at the target: 1.0 falls to 0.8, 0.6, 0.4, then 0.3;
        // 0.3 rises to 0.5, 0.7, 0.9, then 1.0, which is 1.3 minus each falling value.
        float[] down = {0.8f, 0.6f, 0.4f, 0.3f};
        for (float volume : down) {
            tick(falling, 1);
            tick(rising, 1);
            assertEquals(volume, falling.method_4781(), 1e-6f);
            assertEquals(1.3f - volume, rising.method_4781(), 1e-6f);
        }

        // A wrapper with the id weather.rain ignores its target volume and keeps 1.0.
        RedTickableInstance rain = wrap("weather.rain", 1.0f, new PlainSound(new class_2960("wrapped")));
        rain.setVolume(0.3f);
        tick(rain, 1);
        assertEquals(1.0f, rain.method_4781());
    }

    @Test
    void stopsOnlyWhenTold() {
        RedTickableInstance wrapper = wrapPlain(1.0f);
        // A wrapped PlainSound never reports done, so after 100 ticks only stop or setDone ends
        // the wrapper.
        tick(wrapper, 100);
        assertFalse(wrapper.method_4793());
        wrapper.stop();
        assertTrue(wrapper.method_4793());

        wrapper = wrapPlain(1.0f);
        wrapper.setDone(true);
        assertTrue(wrapper.method_4793());
    }
}
