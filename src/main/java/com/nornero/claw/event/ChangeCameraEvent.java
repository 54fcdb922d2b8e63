/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.nornero.claw.event;

public class ChangeCameraEvent {
}
