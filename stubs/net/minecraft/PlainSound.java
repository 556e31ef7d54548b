// Stands in for a sound the game plays, answering the game's queries from its own fields.
package net.minecraft;

public class PlainSound implements class_1113 {

    public final class_2960 id;
    public class_1111 sound = new class_1111();
    public class_3419 category = class_3419.field_15250;
    public class_1146 soundSet = new class_1146();
    public double x;
    public double y;
    public double z;
    public float volume = 1.0f;
    public float pitch = 1.0f;
    public boolean repeatable;
    public boolean alwaysPlay;
    public boolean relative;
    public int repeatDelay;

    public PlainSound(class_2960 id) {
        this.id = id;
    }

    @Override
    public class_2960 method_4775() {
        return this.id;
    }

    /**
     * This stub ignores the sound manager and returns its preset set, whereas the game's
     * AbstractSoundInstance looks the set up in the manager by id.
     */
    @Override
    public class_1146 method_4783(class_1144 soundManager) {
        return this.soundSet;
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
        return this.repeatable;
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
        return this.alwaysPlay;
    }

    @Override
    public boolean method_4787() {
        return this.relative;
    }

    @Override
    public int method_4780() {
        return this.repeatDelay;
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
}
