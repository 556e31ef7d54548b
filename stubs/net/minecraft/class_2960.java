// Stands in for the game's identifier: made from its text, which toString gives back.
package net.minecraft;

public class class_2960 {

    private final String text;

    public class_2960(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
