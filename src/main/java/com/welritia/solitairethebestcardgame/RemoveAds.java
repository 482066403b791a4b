/*
 * Declares an empty class with no fields or methods.
 */
package com.welritia.solitairethebestcardgame;

public class RemoveAds {
}
