/*
 * Plain serializable holder for a room's IDs, name, icon and stream IDs; streamList starts empty,
 * not null.
 */
package com.nornero.claw.result;

import java.io.Serializable;
import java.util.ArrayList;

public class Room implements Serializable {
    public String publishStreamID;
    public String roomID;
    public String roomName;
    public int roomIcon;
    public ArrayList<String> streamList = new ArrayList<>();
}
