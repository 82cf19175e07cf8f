package com.game;

/**
 * One bank tool tile, of the same shape as a club tool tile.
 */
public class ModelItemToolsBank extends ModelItemTools {
}
