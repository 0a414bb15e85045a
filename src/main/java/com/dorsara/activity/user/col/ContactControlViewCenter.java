/*
 * Declares an empty class with no fields or methods.
 */
package com.dorsara.activity.user.col;

public class ContactControlViewCenter {
	
	
}
