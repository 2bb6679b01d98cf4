package com.example.weicao.student.model;

/**
 * One entry of QuestionListNum; MyWebsActivity only counts the entries.
 */
public class QuestionListModel {
}
