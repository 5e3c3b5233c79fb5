/*
 * Pull request form adding nothing to SyncForm's fields.
 */
package org.renlevan.core.form;

public class PullForm extends SyncForm {

}
