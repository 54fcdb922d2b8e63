package com.nornero.claw.data;

/**
 * Sender of a chat message; same fields as To.
 */
public class From extends To {
}
