/*
 * Implements InputFilter by walking the inserted range once and keeping only allowed characters.
 * When a callback is set it decides alone and the char array is ignored. With neither a callback
 * nor an array, every character is rejected.
 */
package com.ralsanex.microestate.renthouse.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops typed characters that are not allowed: those the callback rejects or, without a callback,
 * those not in the accepted chars.
 */
public class CustomEditTextFilter implements InputFilter {
	private char[] acceptedChars;
	private AllowedCharactersCallBack callBack;

	public interface AllowedCharactersCallBack {
		boolean isAllowed(char c);
	}

	public void setAcceptedChars(char[] chars) {
		acceptedChars = chars;
	}

	public void setAllowedCharactersCallBack(AllowedCharactersCallBack callBack) {
		this.callBack = callBack;
	}

	private boolean isAllowed(char c) {
		if (callBack != null) {
			return callBack.isAllowed(c);
		}
		if (acceptedChars != null) {
			for (char a : acceptedChars) {
				if (a == c) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// sb stays null while every character passes. At the first rejected character it is seeded
		// with the allowed prefix, and later allowed characters are appended to it. For source abc
		// with b rejected: at i=1 sb is seeded with a, then c is appended, so the result is ac.
		StringBuilder sb = null;
		for (int i = start; i < end; i++) {
			char c = source.charAt(i);
			if (isAllowed(c)) {
				if (sb != null) {
					sb.append(c);
				}
			} else if (sb == null) {
				sb = new StringBuilder(source.subSequence(start, i));
			}
		}
		// null keeps the input unchanged
		return sb;
	}
}
