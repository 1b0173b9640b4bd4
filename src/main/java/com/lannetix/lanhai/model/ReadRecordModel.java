/*
 * Reading history answer, shaped exactly like CollectionModel with nothing added.
 */
package com.lannetix.lanhai.model;

public class ReadRecordModel extends CollectionModel {
}
