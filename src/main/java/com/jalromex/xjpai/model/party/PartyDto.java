/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.jalromex.xjpai.model.party;

public class PartyDto {
}
