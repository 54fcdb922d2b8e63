/*
 * Empty class with no fields, constructors or methods declared.
 */
package com.nornero.claw.event;

public class RefreshAccessTokenEvent {
}
