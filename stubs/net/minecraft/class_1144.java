// Stands in for the game's sound manager, which the wrapper only hands on.
package net.minecraft;

public class class_1144 {
}
