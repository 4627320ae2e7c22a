/*
 * Holds one random addition question. generateOperands stores two numbers and checkAnswer compares
 * a proposed sum against them, so checks must follow a generateOperands call.
 */
package app.viewmodel;

import android.util.Pair;

import androidx.lifecycle.ViewModel;

import java.util.Random;

public class SumChallengeViewModel extends ViewModel {
  private int leftOperand;

  private int rightOperand;

  public SumChallengeViewModel() {
  }

  public Pair<Integer, Integer> generateOperands() {
    // nextInt(40) yields 0 to 39, so each operand falls in 10 to 49 and the sum in 20 to 98.
    leftOperand = new Random().nextInt(40) + 10;
    rightOperand = new Random().nextInt(40) + 10;
    return new Pair<>(leftOperand, rightOperand);
  }

  public boolean checkAnswer(int answer) {
    return leftOperand + rightOperand == answer;
  }
}
