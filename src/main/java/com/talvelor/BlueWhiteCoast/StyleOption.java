/*
 * Holds only a title; the constructor ignores its activity argument.
 */
package com.talvelor.BlueWhiteCoast;

/**
 * One lock style in the style grid; FileItemAdapter shows its title under the thumbnail.
 */
final class StyleOption{
	String title;
	StyleOption(SetLockActivity a){
	}
}
