/*
 * Declares an empty class whose instances carry no fields, data or behavior.
 */
package com.jalromex.xjpai.event;

public class FriendDeleteEvent {

}
