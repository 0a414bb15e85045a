/*
 * Empty class with no members.
 */
package com.dorsara.home.page.pic.col.dialog;

public class DialogKeyWord {
}
