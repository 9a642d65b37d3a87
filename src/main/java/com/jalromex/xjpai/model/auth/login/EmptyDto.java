/*
 * Has no fields, so any JSON object read into it keeps nothing.
 */
package com.jalromex.xjpai.model.auth.login;

public class EmptyDto {
}
