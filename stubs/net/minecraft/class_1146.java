// Stands in for the game's weighted sound set, which the wrapper only hands on.
package net.minecraft;

public class class_1146 {
}
