/*
 * Exercises the static Excel helper on a small workbook that makeWorkbook rebuilds before each
 * test: a Data sheet with a Name, Age, Active header row and one data row holding a string, a
 * number and a boolean. Each test writes cells, saves, reopens the same file and reads the values
 * back, one test through the data-sheet methods and one through the driver-sheet methods. Excel's
 * calls take no workbook argument, so each test opens the file before any read or write.
 */
package com.hcl.common.utils;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.testng.annotations.BeforeMethod;
import org.testng.annotations.Test;

public class ExcelTest {

	private final File m_folder = new File("excel");
	private final String m_path = new File(m_folder, "data.xlsx").getPath();

	@BeforeMethod
	public void makeWorkbook() throws Exception {
		// Deleting the whole folder removes copies left in excelreport by an earlier run, which
		// would break the count of one copy.
		FileUtils.deleteDirectory(m_folder);
		new File(m_folder, "excelreport").mkdirs();
		try (XSSFWorkbook _book = new XSSFWorkbook(); FileOutputStream _out = new FileOutputStream(m_path)) {
			Row _header = _book.createSheet("Data").createRow(0);
			_header.createCell(0).setCellValue("Name");
			_header.createCell(1).setCellValue("Age");
			_header.createCell(2).setCellValue("Active");
			Row _row = _book.getSheet("Data").createRow(1);
			_row.createCell(0).setCellValue("Ann");
			_row.createCell(1).setCellValue(31);
			_row.createCell(2).setCellValue(true);
			_book.write(_out);
		}
	}

	@Test
	public void cellsAreWrittenBackThroughASaveAndAReopen() throws Exception {
		Excel.openExcelFile(m_path, "Data");
		assertEquals(Excel.getCellData(1, 0, "Data"), "Ann");
		// Cells are read as text and column names match the header ignoring case: the number 31
		// reads 31, not 31.0.
		assertEquals(Excel.getCellData(1, "age", "Data"), "31");
		assertEquals(Excel.getCellData(1, "Active", "Data"), "true");
		assertEquals(Excel.rowCount("Data"), 2);
		Excel.setCellData("Bob", 2, 0, "Data");
		// columns are named by the header row, however short the last row is
		Excel.setCellData("false", 2, "Active", "Data");
		Excel.setCellData(42L, 2, 1, "Data");
		// Owner is not a header; the call is only expected not to throw.
		Excel.setCellData("x", 2, "Owner", "Data");
		// A value past the int range must read back as 9876543210, not in exponent form.
		Excel.setCellData(9876543210L, 3, 1, "Data");
		// Row 1 is emptied, so its first cell reads an empty string after the reopen.
		Excel.clearRowContent(1, 2, "Data");
		Excel.createSheet("Run");
		Excel.createRowExecutionSheet(0);
		Excel.saveAndcloseExcel(m_path);
		// Saving with a folder and a file name adds one time-stamped copy under excelreport, with
		// fourteen digits before the file name.
		Excel.saveAndcloseExcel(m_folder.getPath() + "/", "data.xlsx");
		String[] _copies = new File(m_folder, "excelreport").list();
		assertEquals(_copies.length, 1);
		assertTrue(_copies[0].matches("TestResultFileName_\\d{14}_data\\.xlsx"));

		Excel.openExcelFile(m_path);
		assertEquals(Excel.getCellData(2, "Name", "Data"), "Bob");
		assertEquals(Excel.getCellData(2, "Age", "Data"), "42");
		assertEquals(Excel.getCellData(2, "Active", "Data"), "false");
		assertEquals(Excel.getCellData(3, "Age", "Data"), "9876543210");
		assertEquals(Excel.getCellData(1, 0, "Data"), "", "the row was cleared");
		assertEquals(Excel.rowCount("Run"), 1);
		Excel.closeDataSheet();
	}

	@Test
	public void driverSheetIsWrittenBackThroughASaveAndAReopen() throws Exception {
		Excel.openExcelFileDriverSheet(m_path);
		// rowCountDriverSheet gives 1 for a header and one data row, where rowCount gives 2 for
		// the same sheet.
		assertEquals(Excel.rowCountDriverSheet("Data"), 1);
		assertEquals(Excel.getCellDataDriverSheet(1, "Name", "Data"), "Ann");
		Excel.setCellDataDriverSheet("Cid", 1, "Name", "Data");
		Excel.setCellDataDriverSheet("Dan", 2, "Name", "Data");
		Excel.setCellDataDriverSheet("true", 2, "Active", "Data");
		Excel.setCellDataDriverSheet("x", 2, "Owner", "Data");
		Excel.saveAndcloseDriverSheet(m_path);
		Excel.openExcelFileDriverSheet(m_path);
		assertEquals(Excel.getCellDataDriverSheet(1, "Name", "Data"), "Cid");
		assertEquals(Excel.getCellDataDriverSheet(2, "Active", "Data"), "true");
	}
}
