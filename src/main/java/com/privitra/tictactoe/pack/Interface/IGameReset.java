/*
 * Declares the single callback a dialog uses to reset the game.
 */
package com.privitra.tictactoe.pack.Interface;

public interface IGameReset {
    void resetGame();
}
