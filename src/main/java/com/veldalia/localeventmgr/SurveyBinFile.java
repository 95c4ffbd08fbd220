/*
 * Reads survey answers from a binary frame file, using the base class's open and frame reading,
 * and keeps the answer from each frame that has one.
 */
package com.veldalia.localeventmgr;

import com.veldalia.gtwinterface.AbstractBinFile;
import com.veldalia.gtwinterface.attrs.AttrFrame;
import com.veldalia.gtwinterface.attrs.AttrSurveyAnswer;

import java.util.ArrayList;
import java.util.List;

public class SurveyBinFile extends AbstractBinFile {

    /**
     * Reads frames until readNextFrame returns null, skipping frames without an answer; an empty
     * file yields an empty list, never null.
     */
    public List<AttrSurveyAnswer> getSurveyAnswers() {
        List<AttrSurveyAnswer> listSurveyAnswer = new ArrayList<>();

        boolean isEOF = false;
        while (!isEOF) {

            AttrFrame frame = readNextFrame();
            if(frame != null) {

                if(frame.surveyAnswer() != null) {
                    listSurveyAnswer.add(frame.surveyAnswer());
                }
            } else {
                isEOF = true;
            }
        }
        return listSurveyAnswer;
    }
}
