// Stands in for the game's sound, which the wrapper only holds.
package net.minecraft;

public class class_1111 {
}
