/*
 * Wraps another class_1113 instance, reporting its own position, volume and pitch while passing
 * other queries through to the wrapped one. Each call to method_16896 first ticks the wrapped
 * instance when it is a class_1117. The wrapper ends on the first tick that the wrapped one
 * reports done, and skips any tick while the wrapped volume is zero or below. Otherwise it counts
 * the tick, adds itself to RaycastingHelper.tickQueue every TICK_RATE ticks, and steps its
 * position and volume toward targets set through setPos and setVolume.
 */
package com.lanneno.sound_physics_perfected.wrappers;

import com.lanneno.sound_physics_perfected.RaycastingHelper;

import net.minecraft.class_1111;
import net.minecraft.class_1113;
import net.minecraft.class_1117;
import net.minecraft.class_1144;
import net.minecraft.class_1146;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

public class RedTickableInstance implements class_1117 {

    /**
     * Fixed at construction and returned unchanged by the matching getters.
     */
    private final class_2960 soundID;
    private final class_1111 sound;
    private final class_3419 category;

    /**
     * Must not be null, since method_4783, method_4786, method_4785, method_4787, method_4780 and
     * the getOriginal methods call it without a check.
     */
    private class_1113 wrapped; // Track the wrapped sound to monitor its state

    /**
     * Reported position, which updatePos moves toward targetPosition one step per tick.
     */
    private double x;
    private double y;
    private double z;

    private boolean done;
    private float volume;
    private float pitch;
    private int tickCount;

    /**
     * Targets written by setPos and setVolume, and reached gradually rather than applied at once.
     */
    private class_243 targetPosition;
    private float targetVolume;

    private boolean wasWrappedDone = false; // Track if wrapped sound was done

    public RedTickableInstance(
            class_2960 soundID,
            class_1111 sound,
            class_3419 category,
            class_243 position,
            float volume,
            float pitch,
            class_1113 wrapped) {

        this.soundID = soundID;
        this.sound = sound;
        this.category = category;

        this.x = position.field_1352;
        this.y = position.field_1351;
        this.z = position.field_1350;

        this.done = false;
        this.volume = volume;
        this.pitch = pitch;

        this.wrapped = wrapped;
        this.tickCount = 0;

        this.targetPosition = position;
        this.targetVolume = volume;
    }

    @Override
    public boolean method_4793() {
        return this.done;
    }

    @Override
    public void method_16896() {
        // When the wrapped instance is not a class_1117, none of this runs, so the wrapper ticks
        // on its own and never sees the wrapped one finish.
        if (this.wrapped instanceof class_1117 tickableWrapped) {
            tickableWrapped.method_16896();

            // Check if wrapped sound is done or has 0 volume
            boolean wrappedDone = tickableWrapped.method_4793();
            float wrappedVolume = this.wrapped.method_4781();

            System.out.println("Wrapped isDone: " + wrappedDone + ", Volume: " + wrappedVolume + ", Our done: " + done);

            // Acts only on the change to done, and the return skips the counter and smoothing for
            // that tick; after that, done stays true and the check below ends every later tick.
            if (wrappedDone && !wasWrappedDone) {
                System.out.println("Wrapped sound is done, stopping our wrapper");
                this.done = true;
                this.wasWrappedDone = true;
                return;
            }

            wasWrappedDone = wrappedDone;

            // A silent wrapped sound only skips this tick, as it may fade back in.
            if (wrappedVolume <= 0.0f && !this.done) {
                System.out.println("Wrapped volume is 0, skipping this tick");
                // Returning here leaves tickCount, position and volume unchanged, so the queue
                // schedule pauses while the wrapped volume is silent.
                return;
            }
        }

        if (this.done) {
            return;
        }

        this.tickCount++;
        // Guards the modulo below against division by zero; with a rate of zero, position and
        // volume also never update.
        if (RaycastingHelper.TICK_RATE == 0) return;
        // With TICK_RATE 5, the instance is queued on ticks 5, 10, 15 and so on.
        if (this.tickCount % RaycastingHelper.TICK_RATE == 0) {
            RaycastingHelper.tickQueue.add(this);
        }

        // Smoothing runs on every tick, not only on the ticks when the instance is queued.
        this.updatePos();
        this.updateVolume();
    }

    @Override
    public class_2960 method_4775() {
        return this.soundID;
    }

    @Override
    @Nullable
    public class_1146 method_4783(class_1144 soundManager) {
        return this.wrapped.method_4783(soundManager);
    }

    @Override
    public class_1111 method_4776() {
        return this.sound;
    }

    @Override
    public class_3419 method_4774() {
        return this.category;
    }

    @Override
    public boolean method_4786() {
        return this.wrapped.method_4786();
    }

    public class_243 getOriginalPosition() {
        // Reads the wrapped instance's coordinates, not the smoothed x, y and z of this wrapper.
        return new class_243(this.wrapped.method_4784(), this.wrapped.method_4779(), this.wrapped.method_4778());
    }

    @Override
    public double method_4784() {
        return this.x;
    }

    @Override
    public double method_4779() {
        return this.y;
    }

    @Override
    public double method_4778() {
        return this.z;
    }

    @Override
    public boolean method_4785() {
        return this.wrapped.method_4785();
    }

    @Override
    public boolean method_4787() {
        return this.wrapped.method_4787();
    }

    @Override
    public int method_4780() {
        return this.wrapped.method_4780();
    }

    @Override
    public float method_4781() {
        return this.volume;
    }

    @Override
    public float method_4782() {
        return this.pitch;
    }

    @Override
    public class_1113.class_1114 method_4777() {
        return class_1113.class_1114.field_5476;
    }

    public void stop() {
        this.done = true;
    }

    /**
     * Only stores the target; updatePos covers the distance over later ticks.
     */
    public void setPos(class_243 target) {
        this.targetPosition = target;
    }

    public void updatePos() {
        // For a target 30 units away along x, the first tick moves 17.15, and the second moves the
        // remaining 12.85 because of Math.min, landing exactly on the target.
        final double deltaX = targetPosition.method_10216() - x;
        final double deltaY = targetPosition.method_10214() - y;
        final double deltaZ = targetPosition.method_10215() - z;

        final double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);

        // Snapping within 0.001 keeps the division below from using a near-zero distance.
        if (distance <= 0.001) {
            this.x = targetPosition.method_10216();
            this.y = targetPosition.method_10214();
            this.z = targetPosition.method_10215();
        } else {
            final double maxSpeed = 17.15;
            final double moveDistance = Math.min(maxSpeed, distance);

            final double moveX = (deltaX / distance) * moveDistance;
            final double moveY = (deltaY / distance) * moveDistance;
            final double moveZ = (deltaZ / distance) * moveDistance;

            this.x += moveX;
            this.y += moveY;
            this.z += moveZ;
        }
    }

    public void setVolume(float newVolume) {
        // Rain sounds keep their volume
        if (!soundID.toString().contains("rain")) {
            // The match runs on the whole identifier string, so any identifier containing "rain"
            // anywhere is skipped.
            this.targetVolume = newVolume;
        }
    }

    public void updateVolume() {
        final float deltaVolume = targetVolume - this.volume;

        if (Math.abs(deltaVolume) <= 0.001f) {
            this.volume = targetVolume;
        } else {
            // With TICK_RATE 4 the step is 0.2 per call, so going from 1.0 to 0.3 gives 0.8, 0.6,
            // 0.4, and then 0.3 once the remaining 0.1 is smaller than the step.
            final float maxVolumeChange = 0.05f * RaycastingHelper.TICK_RATE;
            final float volumeChange = Math.min(maxVolumeChange, Math.abs(deltaVolume));

            if (deltaVolume > 0) {
                this.volume += volumeChange;
            } else {
                this.volume -= volumeChange;
            }
        }
    }

    public void setDone(boolean done) {
        // Unlike stop, this can also clear done, which lets later ticks run again.
        this.done = done;
    }

    /**
     * Get the original volume of the wrapped sound.
     */
    public float getOriginalVolume() {
        // Bypasses smoothing, whereas method_4781 returns this wrapper's eased volume.
        return this.wrapped.method_4781();
    }
}
