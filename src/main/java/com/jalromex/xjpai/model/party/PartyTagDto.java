/*
 * Holds only an int id, which is 0 when never set.
 */
package com.jalromex.xjpai.model.party;

public class PartyTagDto {
    private int id;

    public int getId() {
        return id;
    }
}
