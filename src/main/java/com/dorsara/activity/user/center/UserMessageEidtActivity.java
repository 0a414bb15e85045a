/*
 * Declares an empty class with no members.
 */
package com.dorsara.activity.user.center;

public class UserMessageEidtActivity {
}
