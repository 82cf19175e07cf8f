package com.game;

/**
 * Has no fields or methods, so its instances carry no data.
 */
public class ModelBEstGamer {
}
