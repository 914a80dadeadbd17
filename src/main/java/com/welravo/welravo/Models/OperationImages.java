/*
 * Response model adding a public Images list to what OperationResponseBase already carries.
 */
package com.welravo.welravo.Models;

import com.welravo.welravo.OperationResponseBase;

import java.util.List;

public class OperationImages extends OperationResponseBase{
		public List<Image> Images;

        public OperationImages() {
            super();
        }
}
