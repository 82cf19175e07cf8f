/*
 * Gson model for one quiz question: the question text, four option strings and an answer, all read
 * from JSON keys of the same names.
 */
package com.game;

import com.google.gson.annotations.SerializedName;

public class ModelQuiz {

    @SerializedName("question")
    private String question;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOpOne() {
        return OpOne;
    }

    public void setOpOne(String opOne) {
        OpOne = opOne;
    }

    public String getOpTwo() {
        return OpTwo;
    }

    public void setOpTwo(String opTwo) {
        OpTwo = opTwo;
    }

    public String getOpThree() {
        return OpThree;
    }

    public void setOpThree(String opThree) {
        OpThree = opThree;
    }

    public String getOpFour() {
        return OpFour;
    }

    public void setOpFour(String opFour) {
        OpFour = opFour;
    }

    /**
     * Nothing here ties Answer to one of the four options, so comparing them is up to the caller.
     * The keys are matched by exact case: question is lowercase, while OpOne through OpFour and
     * Answer are capitalised.
     */
    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    @SerializedName("OpOne")
    private String OpOne;

    @SerializedName("OpTwo")
    private String OpTwo;

    @SerializedName("OpThree")
    private String OpThree;

    @SerializedName("OpFour")
    private String OpFour;

    @SerializedName("Answer")
    private String Answer;

}
