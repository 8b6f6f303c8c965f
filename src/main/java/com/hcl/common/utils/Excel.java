/*
 * Reads and writes .xlsx workbooks through Apache POI and keeps two separately opened workbooks in
 * static fields, a data workbook and a driver workbook. A workbook must be opened before any get,
 * set or save call, because each of those reads its static workbook field. Lookups by column name
 * match the trimmed header text in row 0, ignoring case. Edits stay in memory until a save method
 * writes the workbook and closes its input stream. createSheet and createRowExecutionSheet add an
 * extra sheet to the data workbook.
 */
package com.hcl.common.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.NumberToTextConverter;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class Excel
{

	/**
	 * Sheet, row and cell scratch fields shared by all methods. Every method that uses them
	 * assigns them first, so they carry nothing meaningful between calls.
	 */
	private static XSSFSheet ExcelWSheet;
	private static XSSFWorkbook ExcelWBook;
	private static XSSFCell Cell;
	private static XSSFRow ExcelRow;
	
	/**
	 * Set by createSheet, and createRowExecutionSheet needs it to be set.
	 */
	private static XSSFSheet executionExcelWSheet;

	private static FileInputStream ExcelFile;
	
	/**
	 * The driver workbook has its own stream, workbook and sheet, so it can stay open alongside
	 * the data workbook.
	 */
	private static FileInputStream ExcelFileDriverSheet;
	private static XSSFWorkbook ExcelWBookDriverSheet;
	private static XSSFSheet ExcelWSheetDriverSheet;


	/**
	 * Opens the data workbook and preselects a sheet, though every other method selects its sheet
	 * by name again.
	 */
	public static void openExcelFile(String ExcelFilePath, String ExcelSheetName) throws Exception
	{
		try
		{
			ExcelFile = new FileInputStream(ExcelFilePath);
			ExcelWBook = new XSSFWorkbook(ExcelFile);
			ExcelWSheet = ExcelWBook.getSheet(ExcelSheetName);

		}
		catch (Exception e)
		{
			throw (e);
		}
	}

	/**
	 * Returns the zero-based index of the last row, so rows 0 to 9 give 9, one less than rowCount
	 * gives for the same layout. It also overwrites the shared ExcelWSheet field with a driver
	 * sheet.
	 */
	public static int rowCountDriverSheet(String sheetName) throws Exception
	{
		ExcelWSheet = ExcelWBookDriverSheet.getSheet(sheetName);
		return ExcelWSheet.getLastRowNum();
	}

	public static void openExcelFileDriverSheet(String ExcelFilePath) throws Exception
	{
		try
		{
			ExcelFileDriverSheet = new FileInputStream(ExcelFilePath);
			
			ExcelWBookDriverSheet = new XSSFWorkbook(ExcelFileDriverSheet);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw (e);
		}
	}
	/**
	 * Opens the data workbook without choosing a sheet. This must run before any get, set, save or
	 * createSheet call on it.
	 */
	public static void openExcelFile(String ExcelFilePath) throws Exception
	{
		try
		{

			ExcelFile = new FileInputStream(ExcelFilePath);

			ExcelWBook = new XSSFWorkbook(ExcelFile);

		}
		catch (Exception e)
		{
			throw (e);
		}
	}

	/**
	 * Reads a string cell by indices. Any exception, such as from an unknown sheet, a missing row
	 * or cell, or a numeric cell rejecting getStringCellValue, yields an empty string.
	 */
	public static String getCellData(int RowNum, int ColNum, String ExcelSheetName) throws Exception
	{
		try
		{
			ExcelWSheet = ExcelWBook.getSheet(ExcelSheetName);
			Cell = ExcelWSheet.getRow(RowNum).getCell(ColNum);
			String CellData = Cell.getStringCellValue();
			return CellData;
		}
		catch (Exception e)
		{

			return "";

		}
	}

	public static void setCellData(String setData, int RowNum, int ColNum, String ExcelSheetName) throws Exception
	{
		try
		{
			ExcelWSheet = ExcelWBook.getSheet(ExcelSheetName);
			ExcelRow = ExcelWSheet.getRow(RowNum);
			if (ExcelRow == null)
			{
				ExcelRow = ExcelWSheet.createRow(RowNum);
			}
			// RETURN_BLANK_AS_NULL treats a blank cell as absent, so a new cell is created before
			// the value is written.
			Cell = ExcelRow.getCell(ColNum, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
			if (Cell == null)
			{
				Cell = ExcelRow.createCell(ColNum);
				Cell.setCellValue(setData);
			}
			else
			{
				Cell.setCellValue(setData);
			}

		}
		catch (Exception e)
		{
			throw (e);
		}
	}

	/**
	 * Blanks cells 0 through LastColumn inclusive by writing empty strings rather than removing
	 * them. A missing row, or a blank or absent cell, is left as is.
	 */
	public static void clearRowContent(int RowNum, int LastColumn, String ExcelSheetName) throws Exception
	{
		try
		{
			ExcelWSheet = ExcelWBook.getSheet(ExcelSheetName);
			ExcelRow = ExcelWSheet.getRow(RowNum);
			
			if(ExcelRow!=null){
				for(int i=0;i<=LastColumn;i++){
					Cell = ExcelRow.getCell(i, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
					if(Cell!=null){
						ExcelRow.getCell(i).setCellValue("");
					}
				}
				
			}
		}
		catch (Exception e)
		{
			throw (e);
		}
	}
	/**
	 * Same steps as the text overload, but the Long is unboxed and stored as a numeric cell value.
	 */
	public static void setCellData(Long setData, int RowNum, int ColNum, String ExcelSheetName) throws Exception
	{
		try
		{
			ExcelWSheet = ExcelWBook.getSheet(ExcelSheetName);
			ExcelRow = ExcelWSheet.getRow(RowNum);
			if (ExcelRow == null)
			{
				ExcelRow = ExcelWSheet.createRow(RowNum);
			}
			Cell = ExcelRow.getCell(ColNum, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);

			if (Cell == null)
			{
				Cell = ExcelRow.createCell(ColNum);
				Cell.setCellValue(setData);
			}
			else
			{
				Cell.setCellValue(setData);
			}

		}
		catch (Exception e)
		{
			throw (e);
		}
	}

	/**
	 * Writes the data workbook to FilePath + "excelreport//" under a stamped name: FileName r.xlsx
	 * becomes TestResultFileName_, a 14-digit yyyyMMddHHmmss stamp, an underscore, then r.xlsx.
	 * FilePath needs its own trailing separator because it is joined directly.
	 */
	public static void saveAndcloseExcel(String FilePath, String FileName) throws IOException
	{

		DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = new Date();
		String TestResultFileName = "TestResultFileName_" + dateFormat.format(date) + "_" + FileName;

		FileOutputStream fileOut = new FileOutputStream(FilePath + "excelreport//" + TestResultFileName);

		ExcelWBook.write(fileOut);
		ExcelFile.close();

		fileOut.flush();
		fileOut.close();

	}
	/**
	 * Writes the data workbook to FilePath, then closes the stream it was read from.
	 */
	public static void saveAndcloseExcel(String FilePath) throws IOException
	{

		FileOutputStream fileOut = new FileOutputStream(FilePath);

		ExcelWBook.write(fileOut);
		ExcelFile.close();

		fileOut.flush();
		fileOut.close();

	}
	
	
	/**
	 * Driver-workbook counterpart of saveAndcloseExcel(String).
	 */
	public static void saveAndcloseDriverSheet(String FilePath) throws IOException
	{

		FileOutputStream fileOut = new FileOutputStream(FilePath);

		ExcelWBookDriverSheet.write(fileOut);
		ExcelFileDriverSheet.close();

		fileOut.flush();
		fileOut.close();

	}

	/**
	 * Closes the data input stream without writing, so unsaved edits reach no file.
	 */
	public static void closeDataSheet() throws IOException
	{


		ExcelFile.close();



	}


	/**
	 * Returns the last row index plus one, so rows 0 to 9 give 10, a count that includes the
	 * header row.
	 */
	public static int rowCount(String sheetName) throws Exception
	{
		ExcelWSheet = ExcelWBook.getSheet(sheetName);
		return ExcelWSheet.getLastRowNum() + 1;
	}

	/**
	 * Finds the first column whose header matches colName and renders the cell in RowNum as text
	 * according to its type. If no header matches, it returns the initial empty string.
	 */
	public static String getCellData(int RowNum, String colName, String ExcelSheetName) throws Exception
	{
		String CellData = "";
		try
		{
			ExcelWSheet = ExcelWBook.getSheet(ExcelSheetName);
			// getLastCellNum is one past the last cell index, so the loop visits every header
			// cell.
			int colCount = ExcelWSheet.getRow(0).getLastCellNum();



			for (int col = 0; col < colCount; col++)
			{
				// A missing header cell before the match throws here. The catch then returns an
				// empty string even when a later column would match.
				XSSFCell header = ExcelWSheet.getRow(0).getCell(col);

				if (header.getStringCellValue().trim().equalsIgnoreCase(colName))
				{
					switch (ExcelWSheet.getRow(RowNum).getCell(col).getCellType())
					{
					case BOOLEAN:
						CellData = String.valueOf(ExcelWSheet.getRow(RowNum).getCell(col).getBooleanCellValue());

						break;
					case _NONE:
						CellData = ExcelWSheet.getRow(RowNum).getCell(col).getRawValue();

						break;

					case STRING:
						CellData = ExcelWSheet.getRow(RowNum).getCell(col).getStringCellValue();

						break;

					case NUMERIC:
						// NumberToTextConverter renders the double as a spreadsheet would display
						// it, so 42.0 becomes "42" rather than "42.0".
						CellData = NumberToTextConverter.toText(ExcelWSheet.getRow(RowNum).getCell(col).getNumericCellValue());

						break;
					// Formula, blank and error cells come back as empty strings.
					default:
						CellData = "";
						break;
					}
					break;
				}
			}

		}
		catch (Exception e)
		{
			// An unknown sheet or a missing row or data cell ends here, printing the trace.
			e.printStackTrace();
			return "";
		}

		return CellData;

	}
	
	


	/**
	 * Driver-workbook form of the name lookup. It has no _NONE case, and it returns an empty
	 * string on failure without printing a trace.
	 */
	public static String getCellDataDriverSheet(int RowNum, String colName, String ExcelSheetName) throws Exception
	{
		String CellData = "";
		try
		{
			ExcelWSheetDriverSheet = ExcelWBookDriverSheet.getSheet(ExcelSheetName);
			int colCount = ExcelWSheetDriverSheet.getRow(0).getLastCellNum();
			for (int col = 0; col < colCount; col++)
			{
				XSSFCell header = ExcelWSheetDriverSheet.getRow(0).getCell(col);
				if (header.getStringCellValue().trim().equalsIgnoreCase(colName))
				{
					switch (ExcelWSheetDriverSheet.getRow(RowNum).getCell(col).getCellType())
					{
					case BOOLEAN:
						CellData = String.valueOf(ExcelWSheetDriverSheet.getRow(RowNum).getCell(col).getBooleanCellValue());
						break;
					case STRING:
						CellData = ExcelWSheetDriverSheet.getRow(RowNum).getCell(col).getStringCellValue();
						break;
					case NUMERIC:
						CellData = NumberToTextConverter.toText(ExcelWSheetDriverSheet.getRow(RowNum).getCell(col).getNumericCellValue());
						break;
					default:
						CellData = "";
						break;
					}
					break;
				}
			}
		}
		catch (Exception e)
		{
			return "";
		}
		return CellData;

	}


	/**
	 * Writes text under the column named colName, creating the row and cell when needed. If no
	 * header matches, nothing is written. With no catch here, errors such as an unknown sheet
	 * propagate to the caller.
	 */
	public static void setCellData(String dataToSet, int rowNum, String colName, String dataSheet)
	{

		ExcelWSheet = ExcelWBook.getSheet(dataSheet);
		int colCount = ExcelWSheet.getRow(0).getLastCellNum();



		for (int col = 0; col < colCount; col++)
		{
			XSSFCell header = ExcelWSheet.getRow(0).getCell(col);

			if (header.getStringCellValue().trim().equalsIgnoreCase(colName))
			{

				ExcelRow = ExcelWSheet.getRow(rowNum);
				if (ExcelRow == null)
				{
					ExcelRow = ExcelWSheet.createRow(rowNum);
				}
				Cell = ExcelRow.getCell(col, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);

				if (Cell == null)
				{
					Cell = ExcelRow.createCell(col);
					Cell.setCellValue(dataToSet);
				}
				else
				{
					Cell.setCellValue(dataToSet);
				}
				break;
			}
		}

	}
	
	
	/**
	 * Driver-workbook form of the name-based write. It still uses the ExcelRow and Cell fields
	 * that the data-workbook methods share.
	 */
	public static void setCellDataDriverSheet(String dataToSet, int rowNum, String colName, String dataSheet)
	{

		ExcelWSheetDriverSheet = ExcelWBookDriverSheet.getSheet(dataSheet);
		
		int colCount = ExcelWSheetDriverSheet.getRow(0).getLastCellNum();

		for (int col = 0; col < colCount; col++)
		{
			XSSFCell header = ExcelWSheetDriverSheet.getRow(0).getCell(col);

			if (header.getStringCellValue().trim().equalsIgnoreCase(colName))
			{

				ExcelRow = ExcelWSheetDriverSheet.getRow(rowNum);
				if (ExcelRow == null)
				{
					ExcelRow = ExcelWSheetDriverSheet.createRow(rowNum);
				}
				Cell = ExcelRow.getCell(col, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);

				if (Cell == null)
				{
					Cell = ExcelRow.createCell(col);
					Cell.setCellValue(dataToSet);
				}
				else
				{
					Cell.setCellValue(dataToSet);
				}
				break;
			}
		}

	}
	
	/**
	 * Adds a sheet to the data workbook and keeps it for createRowExecutionSheet. POI throws for a
	 * name already in use, and that exception is rethrown.
	 */
	public static void createSheet(String executionSheet){
		try {
			executionExcelWSheet = ExcelWBook.createSheet(executionSheet);
		} catch (Exception e) {
			
			throw e;
			
		}
	}
	/**
	 * The new row is not returned. It is held only in the shared ExcelRow field, which the next
	 * write method overwrites.
	 */
	public static void createRowExecutionSheet(int rowNo){
		 ExcelRow = executionExcelWSheet.createRow(rowNo);
	}
}
