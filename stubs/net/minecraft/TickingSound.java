// Stands in for a sound the game ticks: it plays for a given number of ticks, then reports done.
package net.minecraft;

public class TickingSound extends PlainSound implements class_1117 {

    private final int length;
    public int ticks;

    public TickingSound(class_2960 id, int length) {
        super(id);
        this.length = length;
    }

    @Override
    public boolean method_4793() {
        return this.ticks >= this.length;
    }

    @Override
    public void method_16896() {
        this.ticks++;
    }
}
